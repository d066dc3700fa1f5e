/*
 * On click, looks up the fragment's guild in GuildService and, if it has a notice, opens that
 * notice's detail screen with the delete action and marks it read.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;
import com.rennonix.ga.client.guild.notice.GuildNoticeDetailActivity;
import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public class NoticeOpenClickListener implements View.OnClickListener {

    public NoticeOpenClickListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onClick(View v) {
        GuildDetailInfo guildInfo = ManagerProxy.getManager(GuildService.class).getGuildInfo(GuildInfoOverviewFragment.getGuildId(fragment));
        // If either the guild detail or its notice is null, nothing opens and the notice is not
        // marked read.
        if (guildInfo != null && guildInfo.notice != null) {
            // As in NoticeDetailClickListener, the view's context must be an Activity for this
            // cast to succeed.
            GuildNoticeDetailActivity.start((Activity) v.getContext(), guildInfo.notice, GuildNoticeActivity.ACTION_DELETE);
            GuildInfoOverviewFragment.markNoticeAsRead(fragment);
        }
    }
}
