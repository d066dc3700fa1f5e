/*
 * Forwards each click to publishNotice on the GuildNoticeCreateActivity it was built with, and
 * keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.notice.manager.GuildNoticeCreateActivity;

public class PublishClickListener implements View.OnClickListener
{
    final GuildNoticeCreateActivity activity;

    public PublishClickListener(GuildNoticeCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.publishNotice();
    }
}
