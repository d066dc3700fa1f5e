/*
 * Handles changes to the user's guild details. It refreshes the guild main fragment and tells
 * title-bar listeners the user is in a guild when the details carry a guild id above zero.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.GuildMainFragment;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildGeneralInfoChangeListener implements IGuildEvent.MyGuildGeneralInfoChangeEvent{
	
	final GuildMainFragment fragment;
	
	public GuildGeneralInfoChangeListener(GuildMainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onGeneralInfoChange(GuildDetailInfo guildDetailInfo) {
		GuildMainFragment.refreshGuildContent(fragment);
		Log.d("test", " GuildDetailInfo " + guildDetailInfo);
		// A null info or an id of zero or less sends no tab-bar event. This listener never reports
		// "not in guild".
		if(guildDetailInfo != null && guildDetailInfo.getGuildID() > 0){
			EventCenter.notifyClients(ITitleBarEvent.GuildTabBarEvent.class, "isInGuild", true);
		}
	}
}
