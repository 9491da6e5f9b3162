/*
 * Declares an empty interface; it has no callbacks for implementers to supply.
 */
package player;

public interface PlaybackListener {
}
