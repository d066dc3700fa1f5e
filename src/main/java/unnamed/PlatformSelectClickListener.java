/*
 * Click listener that asks the recruit-topic publish activity to show its platform selection
 * dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GuildMemberRecruitTopicPublishActivity;

public class PlatformSelectClickListener implements View.OnClickListener {

    final GuildMemberRecruitTopicPublishActivity activity;

    public PlatformSelectClickListener(GuildMemberRecruitTopicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPlatformSelectDialog();
    }
}
