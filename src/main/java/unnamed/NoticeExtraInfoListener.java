/*
 * Refreshes the notice overview fragment on every my-guild extra-info change; the received detail
 * is not passed on.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.GuildNoticeOverviewFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

public class NoticeExtraInfoListener implements IGuildEvent.MyGuildExtraInfoChangeEvent {

    public NoticeExtraInfoListener(GuildNoticeOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildNoticeOverviewFragment fragment;

    @Override
    public void onExtraInfoChange(GuildDetailInfo info) {
        GuildNoticeOverviewFragment.triggerRefresh(fragment);
    }
}
