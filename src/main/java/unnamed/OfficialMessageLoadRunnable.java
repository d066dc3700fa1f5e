/*
 * Runs after the delay set by the pull-up handler and asks the fragment to load pending history.
 * The load is skipped if the list view is still refreshing when it runs.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;

class OfficialMessageLoadRunnable implements Runnable {
    final OfficialMessageRefreshListener owner;

    OfficialMessageLoadRunnable(OfficialMessageRefreshListener officialMessageRefreshListener) {
        this.owner = officialMessageRefreshListener;
    }

    @Override
    public void run() {
        if (!SimpleOfficialMessageFragment.getListView(this.owner.fragment).isRefreshing()) {
            SimpleOfficialMessageFragment.loadHistoryIfPending(this.owner.fragment);
        }
    }
}
