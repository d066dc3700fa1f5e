/*
 * Reacts to the current guild being dismissed by refreshing the main fragment's guild content. It
 * then notifies guild tab bar event clients with isInGuild set to false; the guild id is unused.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.guild.GuildMainFragment;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildDismissHandler implements IGuildEvent.GuildDismissEvent
{
    final GuildMainFragment mainFragment;

    public GuildDismissHandler(GuildMainFragment fragment)
    {
        this.mainFragment = fragment;
    }

    @Override
    public void onGuildDismiss(long guildId)
    {
        GuildMainFragment.refreshGuildContent(mainFragment);
        EventCenter.notifyClients(ITitleBarEvent.GuildTabBarEvent.class, "isInGuild", false);
    }
}
