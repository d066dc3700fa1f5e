/*
 * Forwards each my-guild general-info change to the info fragment by handing the received detail
 * object to fillGuildInfo.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildGeneralInfoChangeListener3 implements IGuildEvent.MyGuildGeneralInfoChangeEvent {

    public GuildGeneralInfoChangeListener3(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onGeneralInfoChange(GuildDetailInfo guildDetailInfo) {
        // No null check is made here, so a null detail would reach fillGuildInfo unchanged.
        GuildInfoOverviewFragment.fillGuildInfo(fragment, guildDetailInfo);
    }
}
