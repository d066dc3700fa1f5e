/*
 * Handles a click on the button of a guild-apply row. It asks GuildService to approve the request,
 * identified by the sender account and apply id with the true flag, and GuildHandleAcceptCallback
 * receives the outcome.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.guild.GuildHandleInfo;

class GuildHandleAcceptListener implements View.OnClickListener {

	final GuildHandleAdapter adapter;
	final GuildHandleInfo info;

	GuildHandleAcceptListener(GuildHandleAdapter adapter, GuildHandleInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		ManagerProxy.getManager( GuildService.class ).handleJoinGuild(
				info.fromAccount,
				info.applyId, true,
				new GuildHandleAcceptCallback( this, adapter.activity ) );
	}

}
