/*
 * Handles a page request by logging it at verbose level and asking the fragment to load the
 * recruit list for the given page index and first-page flag.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;

public class RecruitLoadMoreListener implements OnPageRequestListener {
    final RecruitTopicFragment fragment;

    public RecruitLoadMoreListener(RecruitTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageRequest(int pageIndex, boolean firstPage) {
        Log.v("t.m.lee", "loadMore");
        RecruitTopicFragment.loadRecruitListFor(fragment, pageIndex, firstPage);
    }

}
