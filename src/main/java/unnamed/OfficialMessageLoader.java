package unnamed;

import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;

public class OfficialMessageLoader implements OnLoadMoreListener {
    final SimpleOfficialMessageFragment fragment;

    public OfficialMessageLoader(SimpleOfficialMessageFragment simpleOfficialMessageFragment) {
        this.fragment = simpleOfficialMessageFragment;
    }

    @Override
    public void onLoadMore() {
        // More history is requested only while the list view is not refreshing. Otherwise the
        // load-more event is dropped.
        if (!SimpleOfficialMessageFragment.getListView(this.fragment).isRefreshing()) {
            SimpleOfficialMessageFragment.loadHistoryIfPending(this.fragment);
        }
    }
}
