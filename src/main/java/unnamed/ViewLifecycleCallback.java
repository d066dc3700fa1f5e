/*
 * Callbacks for a view being shown, hidden or refreshed.
 */
package unnamed;

public interface ViewLifecycleCallback
{
    void onShow();

    void onHide();

    void onRefresh();
}
