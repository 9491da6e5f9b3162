/*
 * Declares an empty interface; implementers take on no methods from it.
 */
package app.media;

public interface DrmSession {
}
