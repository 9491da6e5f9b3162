/*
 * Adds nothing to StandardCodec; INSTANCE is one shared instance of it.
 */
package pathprovider;

import messaging.StandardCodec;

public final class PathsCodec extends StandardCodec {
    public static final PathsCodec INSTANCE = new PathsCodec();
}
