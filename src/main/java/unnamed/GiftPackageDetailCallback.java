/*
 * Stores a loaded gift package detail on its screen and redraws it, or shows the screen's no-data
 * view when the load fails or returns no detail.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.GiftPackageDetailActivity;
import com.rennonix.ga.model.giftpkg.GiftPackageDetail;

public class GiftPackageDetailCallback extends ResultCallback {
	final GiftPackageDetailActivity activity;

	public GiftPackageDetailCallback(GiftPackageDetailActivity giftPackageDetailActivity, Object owner) {
		super(owner);
		this.activity = giftPackageDetailActivity;
	}

	@Override
	public void onResult(int code, String message, Object... results) {
		if (code == 0) {
			// The field is written even when results[0] is null, so an empty result clears any
			// earlier detail.
			this.activity.detail = (GiftPackageDetail) results[0];
			if (this.activity.detail != null) {
				this.activity.updateViews();
				return;
			} else {
				this.activity.viewNoDataVisible();
				return;
			}
		}
		this.activity.viewNoDataVisible();
	}
}
