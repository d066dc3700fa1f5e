/*
 * Gets onData before playback starts and onSuccess once it succeeds.
 */
package unnamed;

public interface DataListener {
    void onSuccess(Object owner);

    void onData(Object initData, int spanCount);
}
