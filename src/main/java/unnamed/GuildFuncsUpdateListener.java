/*
 * Both guild update events, unread and read, make the functions overview fragment refresh its
 * unread state. The handler keeps no state, and the same refresh runs whichever way the state
 * changed.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.GuildFuncsOverviewFragment;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildFuncsUpdateListener implements IGuildEvent.GuildUpdateEvent
{
    final GuildFuncsOverviewFragment fragment;
    
    public GuildFuncsUpdateListener(final GuildFuncsOverviewFragment guildFuncsOverviewFragment) {
        this.fragment = guildFuncsOverviewFragment;
    }
    
    @Override
    public void onGuildUpdateUnread() {
        GuildFuncsOverviewFragment.refreshUnreadState(this.fragment);
    }
    
    @Override
    public void onGuildUpdateRead() {
        GuildFuncsOverviewFragment.refreshUnreadState(this.fragment);
    }
}
