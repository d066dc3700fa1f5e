/*
 * Opens the guild management help page through NavigationUtil when the help view is clicked, using
 * the stored activity as context.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.rights.manage.GuildManageActivity;

public class GuildManageHelpClickListener implements View.OnClickListener {

	final GuildManageActivity activity;

	public GuildManageHelpClickListener(GuildManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigationUtil.openWebPage( activity, "http://app.example/help/course/guild_management/index.html" );
	}

}
