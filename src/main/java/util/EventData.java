/*
 * Holds one byte array as given; the constructor stores the reference without copying it.
 */
package util;

public final class EventData {
    public final byte[] bytes;

    public EventData(byte[] bytes) {
        this.bytes = bytes;
    }
}
