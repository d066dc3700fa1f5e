/*
 * Puts the old-topic list view into its refreshing state first, then starts the fragment's initial
 * load, so the indicator shows while the load begins.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicOldListFragment;

public class OldTopicListRefreshRunnable implements Runnable {
    final GameCircleTopicOldListFragment fragment;

    public OldTopicListRefreshRunnable(GameCircleTopicOldListFragment gameCircleTopicOldListFragment) {
        this.fragment = gameCircleTopicOldListFragment;
    }

    @Override
    public void run() {
        this.fragment.pullToRefreshListView.setRefreshing();
        GameCircleTopicOldListFragment.startInitialLoadStatic(this.fragment);
    }
}
