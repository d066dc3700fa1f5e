/*
 * Responds to the user joining a guild by notifying guild tab bar event clients with isInGuild set
 * to true. The held search fragment is not used.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.guild.GuildSearchMainFragment;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildJoinListener2 implements IGuildEvent.GuildJoinEvent
{
    final GuildSearchMainFragment searchFragment;

    public GuildJoinListener2(GuildSearchMainFragment fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onJoinGuild()
    {
        EventCenter.notifyClients(ITitleBarEvent.GuildTabBarEvent.class, "isInGuild", true);
    }
}
