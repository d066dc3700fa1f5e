/*
 * A RefreshCallback that fetches its list's header through the static getHeaderOf and then tells
 * the header that refreshing has ended.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.pulltorefresh.RepeatedPullToRefreshListView;

public class RefreshHeaderCallback implements RefreshCallback {
    final RepeatedPullToRefreshListView listView;

    public RefreshHeaderCallback(RepeatedPullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onRefresh() {
        RepeatedPullToRefreshListView.getHeaderOf(this.listView).onRefreshEnd();
    }
}
