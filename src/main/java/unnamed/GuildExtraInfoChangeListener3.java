/*
 * Forwards each my-guild extra-info change to the info fragment by passing the received detail
 * object to updateManifestSection.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildExtraInfoChangeListener3 implements IGuildEvent.MyGuildExtraInfoChangeEvent {

    public GuildExtraInfoChangeListener3(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onExtraInfoChange(GuildDetailInfo extraInfo) {
        // No null check is made here, so whatever the event delivers reaches the fragment as is.
        GuildInfoOverviewFragment.updateManifestSection(fragment, extraInfo);
    }
}
