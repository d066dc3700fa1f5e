/*
 * Callback that receives the row offset to load and whether this is a fresh load (true from
 * startLoading) or a following page (false).
 */
package unnamed;

public interface LoadMoreListener {
    void onLoadStateChanged(int offset, boolean refresh);
}
