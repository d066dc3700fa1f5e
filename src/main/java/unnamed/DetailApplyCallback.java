/*
 * Result handler for an apply request on the gift detail screen. It first dismisses the loading
 * UI. On code 0 with data, it marks the package as taken, shows the returned code in the result
 * panel with the stamp animation, and opens a GiftCodeDialog. On failure it resets the button text
 * and shows a GameHintDialog. Both visible outcomes set resultShown.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.GiftDetailActivity;

public class DetailApplyCallback extends ResultCallback {
    final GiftDetailActivity activity;

    public DetailApplyCallback(GiftDetailActivity activity, Object sender) {
        super(sender);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object... data) {
        UiHelper.dismissLoading();
        // Code 0 with null data changes nothing beyond the dismissed loading indicator.
        if (code == 0) {
            if (data != null) {
                // The displayed remaining count is remainNumber minus one, so 5 shows as 4. The
                // stored detail is not updated, and giftPackageDetail must already be loaded.
                int count = this.activity.giftPackageDetail.remainNumber - 1;
                this.activity.actionButton.setText(this.activity.getString(R.string.gift_package_reveive_code_success));
                this.activity.actionButton.setEnabled(false);
                this.activity.countText.setText(count + "");
                this.activity.resultContainer.setVisibility(View.VISIBLE);
                this.activity.stampView.startAnimation(this.activity.stampAnimation);
                ((Integer) data[0]).intValue();
                // In this response, data[1] is the dialog type and data[2] is the gift code
                // string.
                int type = ((Integer) data[1]).intValue();
                this.activity.giftCode = (String) data[2];
                this.activity.giftCodeText.setText(this.activity.giftCode);
                this.activity.titleText.setText(this.activity.getString(R.string.guild_exchange_code));
                this.activity.descriptionText.setText(this.activity.getString(R.string.guild_remember_to_copy_code));
                this.activity.backgroundView.setBackgroundResource(R.drawable.guild_gift_package_failed);
                // Mode 1 is the same as in the receive handler and differs from the 0 used after a
                // recycle. msg is passed through unchanged.
                GiftCodeDialog dialog2 = new GiftCodeDialog(this.activity, type, this.activity.giftCode, 1, this.activity.giftPackageDetail.giftPackageId, msg);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.show();
                this.activity.resultShown = true;
                return;
            }
            return;
        }
        // A blank server message falls back to the ErrorCodes text for the code.
        String errorMsg = StringUtils.isBlank(msg) ? ErrorCodes.getErrorMessage(code) : msg;
        this.activity.actionButton.setText(this.activity.getString(R.string.gift_receive_now));
        // The hint dialog gets mode 1 plus the raw code alongside the chosen message.
        GameHintDialog dialog = new GameHintDialog(this.activity, 1, errorMsg, code);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        this.activity.resultShown = true;
    }
}
