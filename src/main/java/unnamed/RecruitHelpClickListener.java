/*
 * Dialog button handler that calls NavigationUtil.openWebPageFromConfig with the recruit
 * fragment's activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;

public class RecruitHelpClickListener implements DialogInterface.OnClickListener {
    final RecruitTopicFragment fragment;

    public RecruitHelpClickListener(RecruitTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NavigationUtil.openWebPageFromConfig(fragment.getActivity());
    }

}
