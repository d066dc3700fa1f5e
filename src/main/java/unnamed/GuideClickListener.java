/*
 * Click listener on the recruit-topic publish screen that opens its guide dialog through
 * showGuideDialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GuildMemberRecruitTopicPublishActivity;

public class GuideClickListener implements View.OnClickListener {

    final GuildMemberRecruitTopicPublishActivity activity;

    public GuideClickListener(GuildMemberRecruitTopicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showGuideDialog();
    }
}
