/*
 * Handles the reply to deleting a recruit post. On success it removes the matching post from the
 * fragment's list, refreshes the adapter if a post was found and shows a confirmation toast. Code
 * -100005 shows an invalid-game toast, and other codes are ignored.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;
import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

public class RecruitDeleteCallback extends ResultCallback {
    final RecruitTopicFragment fragment;

    public RecruitDeleteCallback(RecruitTopicFragment fragment, Object param) {
        super(param);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errCode, String errMsg, Object... result) {
        if (errCode == 0) {
            int recruitId = (int) result[0];
            boolean found = false;
            for (GuildRecruitDetailInfo info : fragment.recruitList) {
                if (info.mRecruitId == recruitId) {
                    found = true;
                    // The break right after the removal stops the for-each, so its iterator never
                    // advances over the changed list.
                    fragment.recruitList.remove(info);
                    break;
                }
            }
            if (found) {
                fragment.adapter.replaceData(fragment.recruitOffset - 1, fragment.recruitList);
            }
            UiHelper.showToastResString(fragment.getActivity(), R.string.guild_plan_termination);
        } else if (errCode == -100005) {
            UiHelper.showToastResString(fragment.getActivity(), R.string.invalid_gameid_note);
        }
    }

}
