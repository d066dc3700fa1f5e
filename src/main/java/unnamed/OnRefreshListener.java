/*
 * Single callback, onRefresh, with no arguments or result.
 */
package unnamed;

public interface OnRefreshListener {
    void onRefresh();
}
