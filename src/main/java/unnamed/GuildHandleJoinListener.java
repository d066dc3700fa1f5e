/*
 * Handles a click on the button of a group-apply row. It asks GuildGroupService to approve the
 * request from the sender account with the given apply id, and GuildHandleJoinCallback receives
 * the outcome.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.guild.GuildHandleInfo;

class GuildHandleJoinListener implements View.OnClickListener {

	final GuildHandleAdapter adapter;
	final GuildHandleInfo info;

	GuildHandleJoinListener(GuildHandleAdapter adapter, GuildHandleInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		ManagerProxy.getManager( GuildGroupService.class ).handleApplyJoinGroup( info.fromAccount, info.applyId, true,
				new GuildHandleJoinCallback( this, adapter.activity ) );
	}

}
