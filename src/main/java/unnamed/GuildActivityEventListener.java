/*
 * Reacts to guild activity events by asking the info fragment's page helper to refresh.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;
import com.rennonix.ga.service.mutualbiz.IGuildActivityEvent;

public class GuildActivityEventListener implements IGuildActivityEvent {

    public GuildActivityEventListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void updateGuildActivity() {
        // The helper may be absent, and this check skips the refresh instead of throwing.
        if (GuildInfoOverviewFragment.getPageHelper(fragment) != null) {
            GuildInfoOverviewFragment.getPageHelper(fragment).refresh();
        }
    }
}
