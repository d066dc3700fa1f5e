/*
 * Forwards each click to alertDeleteDialog on the GuildNoticeDetailActivity it was built with,
 * keeping no state of its own beyond that activity reference.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.notice.GuildNoticeDetailActivity;

public class AlertDeleteClickListener implements View.OnClickListener
{
    final GuildNoticeDetailActivity activity;

    public AlertDeleteClickListener(GuildNoticeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.alertDeleteDialog();
    }
}
