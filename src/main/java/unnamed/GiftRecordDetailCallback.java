/*
 * Shows a loaded gift package application record on its detail screen, or the no-data view when
 * nothing comes back.
 */
package unnamed;

import android.view.View;
import com.rennonix.ga.client.guild.giftpackage.GiftPackageRecordDetailActivity;
import com.rennonix.ga.model.giftpkg.GuildGiftPackageApplyDetail;

public class GiftRecordDetailCallback extends ResultCallback {
	final GiftPackageRecordDetailActivity activity;

	public GiftRecordDetailCallback(GiftPackageRecordDetailActivity giftPackageRecordDetailActivity, Object owner) {
		super(owner);
		this.activity = giftPackageRecordDetailActivity;
	}

	@Override
	public void onResult(int code, String message, Object... results) {
		if (code == 0) {
			// On success, results[0] is the record, results[1] the apply id and results[2] the
			// apply name; all three are stored before updateViews runs.
			this.activity.record = (GuildGiftPackageApplyDetail) results[0];
			if (this.activity.record != null) {
				this.activity.contentView.setVisibility(View.VISIBLE);
				this.activity.applyId = (String) results[1];
				this.activity.applyName = (String) results[2];
				this.activity.updateViews();
				return;
			}
			this.activity.NoDataVisible();
			return;
		}
		// On failure the content is hidden too, which the empty-success path above does not do.
		UiHelper.showErrorToastWithCode(this.activity, code, message);
		this.activity.contentView.setVisibility(View.GONE);
		this.activity.NoDataVisible();
	}
}
