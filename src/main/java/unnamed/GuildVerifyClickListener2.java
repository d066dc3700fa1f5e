/*
 * Sends a guild join request when clicked. It trims the typed message, shows the applying loading
 * dialog, then calls applyJoinGuild with the fragment's guild number and source fields, and
 * GuildVerifyJoinCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.search.FgmGuildVerify;

public class GuildVerifyClickListener2 implements View.OnClickListener {

	final FgmGuildVerify fragment;

	public GuildVerifyClickListener2(FgmGuildVerify fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String message = fragment.messageInput.getText().toString().trim();
		UiHelper.showLoadingRes( fragment.getActivity(), R.string.guild_join_applying );
		// The fragment is passed as the callback's sync object.
		fragment.guildService.applyJoinGuild(fragment.guildNumber,
			message, fragment.sourceType, fragment.sourceTypeId,
			new GuildVerifyJoinCallback(this, fragment));
	}

}
