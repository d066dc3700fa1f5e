/*
 * Dialog button handler that starts the recruit publish screen for a result, passing the
 * fragment's game id, a fixed 1, and zeros and nulls for the remaining arguments.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;

public class RecruitShareClickListener implements DialogInterface.OnClickListener {

    final RecruitTopicFragment fragment;

    public RecruitShareClickListener(RecruitTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NavigationUtil.startGuildMemberRecruitTopicPublishForResult(fragment.getActivity(), fragment.gameId, 1, 0, 0, null, null);
    }

}
