/*
 * A single-method callback; HeaderSmoothScroller calls onRefresh when its animation stops.
 */
package unnamed;

public interface RefreshCallback {
    void onRefresh();
}
