/*
 * Single callback, onLoadMore, with no arguments or result.
 */
package unnamed;

public interface OnLoadMoreListener {
    void onLoadMore();
}
