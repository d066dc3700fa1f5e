/*
 * Opens the gift package apply hall from the guild depot screen, starting it from the clicked
 * view's context.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.GuildGiftPackageDepotActivity;

public class DepotClickListener implements View.OnClickListener {
	final GuildGiftPackageDepotActivity activity;

	public DepotClickListener(GuildGiftPackageDepotActivity guildGiftPackageDepotActivity) {
		this.activity = guildGiftPackageDepotActivity;
	}

	@Override
	public void onClick(View v) {
		NavigationUtil.startGiftPackageApplyHallActivity(v.getContext());
	}
}
