/*
 * Click handler that passes a tap straight to the brief edit screen's updateBriefModify and keeps
 * no state of its own.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.rights.manage.GuildBriefModifyActivity;

public class BriefModifyClickListener implements View.OnClickListener {
    final GuildBriefModifyActivity activity;

    public BriefModifyClickListener(GuildBriefModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.updateBriefModify();
    }
}
