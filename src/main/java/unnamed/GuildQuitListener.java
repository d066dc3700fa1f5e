/*
 * When the user quits a guild, refreshes the guild main fragment and then tells title-bar
 * listeners that the user is no longer in a guild.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.guild.GuildMainFragment;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildQuitListener implements IGuildEvent.GuildQuitEvent{
	
	final GuildMainFragment fragment;
	
	public GuildQuitListener(GuildMainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onQuitGuild(long guildId) {
		GuildMainFragment.refreshGuildContent(fragment);
		EventCenter.notifyClients(ITitleBarEvent.GuildTabBarEvent.class, "isInGuild", false);
	}
}
