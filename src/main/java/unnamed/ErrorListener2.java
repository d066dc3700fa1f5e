/*
 * Told the owner whose playback failed to start.
 */
package unnamed;

public interface ErrorListener2 {
    void onError(Object owner);
}
