/*
 * Dialog button handler that keeps a reference to the recruit fragment but takes no action when
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;

public class RecruitCancelClickListener implements DialogInterface.OnClickListener {

    final RecruitTopicFragment fragment;

    public RecruitCancelClickListener(RecruitTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
