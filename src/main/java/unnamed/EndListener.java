/*
 * Told the owner when a playback reaches its end.
 */
package unnamed;

public interface EndListener {
    void onEnd(Object owner);
}
