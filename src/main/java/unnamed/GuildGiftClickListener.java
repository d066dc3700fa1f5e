/*
 * Opens the user's own gift packages screen from the guild gift screen on click.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.GuildGiftActivity;

public class GuildGiftClickListener implements View.OnClickListener {
	final GuildGiftActivity activity;

	public GuildGiftClickListener(GuildGiftActivity guildGiftActivity) {
		this.activity = guildGiftActivity;
	}

	@Override
	public void onClick(View v) {
		NavigationUtil.startMyGiftPackageActivity(this.activity);
	}
}
