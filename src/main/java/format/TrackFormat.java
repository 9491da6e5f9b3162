/*
 * Empty, extendable class; tests compare its instances only by identity.
 */
package format;

public class TrackFormat {
}
