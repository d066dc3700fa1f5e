/*
 * Join button action for an approved guild application. It shows a loading message and sends the
 * confirm request for that application.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennonix.ga.model.guild.GuildApplyInfo;

class GuildApplyJoinClickListener implements OnClickListener{
	final GuildApplyListAdapter adapter;
	final GuildApplyInfo info;
	
	GuildApplyJoinClickListener(GuildApplyListAdapter adapter, GuildApplyInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// The loading message is closed by GuildApplyJoinCallback when the request returns.
		UiHelper.showLoadingMessage(adapter.activity, adapter.activity.getString(R.string.guild_applying));
		adapter.activity.guildService.confirmJoinGuild(info.applyId, new GuildApplyJoinCallback(this, adapter.activity));
	}
}
