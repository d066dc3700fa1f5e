/*
 * Fills the depot adapter with the package list from a successful load, or shows an error toast
 * carrying the code and message.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.GuildGiftPackageDepotActivity;

import java.util.List;

public class DepotDataCallback extends ResultCallback {
	final GuildGiftPackageDepotActivity activity;

	public DepotDataCallback(GuildGiftPackageDepotActivity guildGiftPackageDepotActivity, Object owner) {
		super(owner);
		this.activity = guildGiftPackageDepotActivity;
	}

	@Override
	public void onResult(int code, String message, Object... results) {
		if (code == 0) {
			// results[0] is used as the list itself; a null list makes setPackages clear the
			// current packages instead.
			this.activity.adapter.setPackages((List) results[0]);
			this.activity.adapter.notifyDataSetChanged();
			return;
		}
		UiHelper.showErrorToastWithCode(this.activity, code, message);
	}
}
