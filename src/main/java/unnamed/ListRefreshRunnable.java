/*
 * A Runnable that calls the list class's static resetView on the given pull-to-refresh list view,
 * so the reset can be posted or delayed.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.pulltorefresh.RepeatedPullToRefreshListView;

public class ListRefreshRunnable implements Runnable {
    final RepeatedPullToRefreshListView listView;

    public ListRefreshRunnable(RepeatedPullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        RepeatedPullToRefreshListView.resetView(this.listView);
    }
}
