/*
 * A Runnable that asks the given pull-to-refresh list view for a new layout pass, so the request
 * can be posted to run later.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.pulltorefresh.RepeatedPullToRefreshListView;

public class LayoutRequestRunnable implements Runnable {
    final RepeatedPullToRefreshListView listView;

    public LayoutRequestRunnable(RepeatedPullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
