/*
 * On a delete request, finds the post with the given recruit id and game id in the fragment's list
 * and shows its detail dialog, or shows a toast if nothing matches.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;
import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

public class RecruitTopicResolver implements OnDeleteListener {

    final RecruitTopicFragment fragment;

    public RecruitTopicResolver(RecruitTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(int gameId, int recruitId) {
        GuildRecruitDetailInfo detailInfo = null;
        // The loop does not stop at a match, so if posts repeat, the last matching one is used.
        for (GuildRecruitDetailInfo info : fragment.recruitList) {
            if (info.mRecruitId == recruitId && info.mGameId == gameId) {
                detailInfo = info;
            }
        }

        if (detailInfo != null) {
            fragment.showRecruitDetailDialog(detailInfo);
        } else {
            UiHelper.showToastMessage(fragment.getActivity(), "not topic found");
        }
    }
}
