/*
 * Calls the info fragment's updateRoleView whenever the my-guild role event fires; the event
 * carries no arguments, so nothing is passed on.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildRoleChangeListener implements IGuildEvent.MyGuildRoleChangeEvent {

    public GuildRoleChangeListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onMyGuildRoleChange() {
        GuildInfoOverviewFragment.updateRoleView(fragment);
    }
}
