/*
 * Handles a choice in the platform list dialog. It closes the dialog, records the chosen index on
 * the activity and passes a platform code to updatePlatform.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GuildMemberRecruitTopicPublishActivity;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class PlatformItemClickListener implements OnItemClickListener {

    final GuildMemberRecruitTopicPublishActivity activity;
    final TTListDialog dialog;

    public PlatformItemClickListener(GuildMemberRecruitTopicPublishActivity activity, TTListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.dialog.dismiss();
        // Position 0 maps to code 2 and position 1 to code 3; any other position only closes the
        // dialog.
        if(position == 0) {
            this.activity.platformIndex = 0;
            this.activity.updatePlatform(2);
        }
        else if(position == 1) {
            this.activity.platformIndex = 1;
            this.activity.updatePlatform(3);
        }
    }
}
