/*
 * Each click opens GuildNoticeCreateActivity from the notice list screen, passing
 * GuildNoticeActivity.ACTION_EDIT; the listener keeps only the activity reference.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;
import com.rennonix.ga.client.guild.notice.manager.GuildNoticeCreateActivity;

public class GuildNoticeCreateClickListener implements View.OnClickListener
{
    final GuildNoticeActivity activity;

    public GuildNoticeCreateClickListener(GuildNoticeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        GuildNoticeCreateActivity.start(this.activity, GuildNoticeActivity.ACTION_EDIT);
    }
}
