/*
 * When the user joins a guild, refreshes the guild main fragment and then tells title-bar
 * listeners that the user is in a guild.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.guild.GuildMainFragment;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildJoinListener implements IGuildEvent.GuildJoinEvent{
	
	final GuildMainFragment fragment;
	
	public GuildJoinListener(GuildMainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onJoinGuild() {
		GuildMainFragment.refreshGuildContent(fragment);
		EventCenter.notifyClients(ITitleBarEvent.GuildTabBarEvent.class, "isInGuild", true);
	}
}
