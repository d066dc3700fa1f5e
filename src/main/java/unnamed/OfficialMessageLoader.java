package unnamed;

import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;

public class OfficialMessageLoader implements LoadMoreCallback {
    final SimpleOfficialMessageFragment fragment;

    public OfficialMessageLoader(SimpleOfficialMessageFragment simpleOfficialMessageFragment) {
        this.fragment = simpleOfficialMessageFragment;
    }

    @Override
    public void onLoadMore() {
        // More history is requested only while the list view's p() check is false. Otherwise the
        // load-more event is dropped.
        if (!SimpleOfficialMessageFragment.getListView(this.fragment).p()) {
            SimpleOfficialMessageFragment.loadHistoryIfPending(this.fragment);
        }
    }
}
