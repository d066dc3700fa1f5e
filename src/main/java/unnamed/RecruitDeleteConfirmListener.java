/*
 * Dialog confirm handler that passes the recruit post chosen when the dialog was built to the
 * fragment's postRecruit.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;
import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

public class RecruitDeleteConfirmListener implements DialogInterface.OnClickListener {

    final RecruitTopicFragment fragment;
    final GuildRecruitDetailInfo recruitInfo;

    public RecruitDeleteConfirmListener(RecruitTopicFragment fragment, GuildRecruitDetailInfo recruitInfo) {
        this.fragment = fragment;
        this.recruitInfo = recruitInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The post is fixed at construction, so each dialog needs its own listener.
        fragment.postRecruit(recruitInfo);
    }
}
