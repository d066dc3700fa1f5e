/*
 * Applies one page of recruit posts to the fragment. On success, result[0] becomes the fragment's
 * offset and result[1] holds the new posts. A refresh replaces the list and scrolls to the top;
 * otherwise the posts are appended and the whole list is handed to the adapter. Code -100005 shows
 * an invalid-game toast, and other failures only mark data loaded and end the parent refresh.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;
import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class RecruitTopicRequestCallback extends ResultCallback {

    final RecruitTopicFragment fragment;
    final boolean refresh;

    public RecruitTopicRequestCallback(RecruitTopicFragment fragment, Object param, boolean refresh) {
        super(param);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResult(int errCode, String errMsg, Object... result) {
        fragment.markDataLoaded();
        List<GuildRecruitDetailInfo> list = new ArrayList<>();
        if (errCode == 0) {
            fragment.recruitOffset = (int) result[0];
            list = (List<GuildRecruitDetailInfo>) result[1];

            if (refresh) {
                // The list object itself is replaced on refresh, so later appends go into the list
                // that was received.
                fragment.recruitList = list;
                fragment.adapter.setDataWithPage(fragment.recruitOffset, fragment.recruitList);
                if (fragment.recyclerView != null){
                    fragment.recyclerView.scrollToPosition(0);
                }
            } else {
                fragment.recruitList.addAll(list);
                fragment.adapter.replaceData(fragment.recruitOffset, fragment.recruitList);
            }
        } else if (errCode == -100005) {
            UiHelper.showToastResString(fragment.getActivity(), R.string.invalid_gameid_error);
        }
        fragment.notifyParentRefresh();
    }
}
