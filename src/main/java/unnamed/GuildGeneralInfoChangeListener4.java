/*
 * Reloads the guild information fragment whenever the guild's general info changes. The passed
 * detail info is ignored and the fragment loads its data afresh.
 */
package unnamed;

import com.rennonix.ga.client.guild.rights.manage.GuildInformationOverFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildGeneralInfoChangeListener4 implements IGuildEvent.MyGuildGeneralInfoChangeEvent {
    final GuildInformationOverFragment fragment;

    public GuildGeneralInfoChangeListener4(GuildInformationOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGeneralInfoChange(GuildDetailInfo detailInfo) {
        GuildInformationOverFragment.callLoadGuildInfo(this.fragment);
    }
}
