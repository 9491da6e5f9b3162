/*
 * Adds nothing to StandardCodec; INSTANCE is one shared instance of it.
 */
package preferences;

import messaging.StandardCodec;

public final class PreferencesCodec extends StandardCodec {
    public static final PreferencesCodec INSTANCE = new PreferencesCodec();
}
