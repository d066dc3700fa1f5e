/*
 * Sends a gift package application for the detail screen's applyId when the bound view is clicked,
 * and ApplyResultCallback2 handles the reply.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.GiftPackageDetailActivity;
import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;

public class ApplyClickListener implements View.OnClickListener {
	final GiftPackageDetailActivity activity;

	public ApplyClickListener(GiftPackageDetailActivity giftPackageDetailActivity) {
		this.activity = giftPackageDetailActivity;
	}

	@Override
	public void onClick(View view) {
		// A click that NewGiftFragment.isFastDoubleClick reports as a rapid repeat sends nothing.
		if (!NewGiftFragment.isFastDoubleClick()) {
			this.activity.presenter.sendGuildGiftPackageApply(this.activity.applyId, new ApplyResultCallback2(this, this.activity));
		}
	}
}
