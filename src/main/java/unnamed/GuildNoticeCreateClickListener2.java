/*
 * Opens the guild notice creation screen from the notice overview fragment. It passes the edit
 * action constant defined by the notice activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;
import com.rennonix.ga.client.guild.notice.manager.GuildNoticeCreateActivity;
import com.rennonix.ga.client.guild.overview.GuildNoticeOverviewFragment;

public class GuildNoticeCreateClickListener2 implements View.OnClickListener {
    final GuildNoticeOverviewFragment fragment;

    public GuildNoticeCreateClickListener2(GuildNoticeOverviewFragment guildNoticeOverviewFragment) {
        this.fragment = guildNoticeOverviewFragment;
    }

    @Override
    public void onClick(View v) {
        GuildNoticeCreateActivity.start(this.fragment.getActivity(), GuildNoticeActivity.ACTION_EDIT);
    }
}
