/*
 * Reloads the guild information fragment whenever the guild's extra info changes. The passed
 * detail info is not read; the fragment fetches its data again instead.
 */
package unnamed;

import com.rennonix.ga.client.guild.rights.manage.GuildInformationOverFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildExtraInfoChangeListener4 implements IGuildEvent.MyGuildExtraInfoChangeEvent {
    final GuildInformationOverFragment fragment;

    public GuildExtraInfoChangeListener4(GuildInformationOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExtraInfoChange(GuildDetailInfo detailInfo) {
        GuildInformationOverFragment.callLoadGuildInfo(this.fragment);
    }
}
