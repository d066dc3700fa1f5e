/*
 * Result handler for a receive request on the gift detail screen. It hides the loading view first.
 * On code 0 with data, it shows the returned code with the stamp animation, disables the action
 * button, and opens a GiftCodeDialog in mode 1. On failure it resets the button text and shows a
 * GameHintDialog with the server message or a code-based message. Both visible outcomes set
 * resultShown.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.GiftDetailActivity;

public class DetailReceiveCallback extends ResultCallback {
    final GiftDetailActivity activity;

    public DetailReceiveCallback(GiftDetailActivity activity, Object sender) {
        super(sender);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object... data) {
        // Hiding the loading view comes before any branch, so it disappears for every outcome,
        // including success with null data.
        this.activity.loadingView.setVisibility(View.GONE);
        if (code == 0) {
            if (data != null) {
                // The shown count is remainNumber minus one, so 3 displays as 2. giftPackageDetail
                // must be loaded before this result arrives.
                int count = this.activity.giftPackageDetail.remainNumber - 1;
                this.activity.actionButton.setText(this.activity.getString(R.string.gift_package_reveive_code_success));
                // After success the button stays disabled. The failure branch below only resets
                // the button's text and leaves its enabled state untouched.
                this.activity.actionButton.setEnabled(false);
                this.activity.countText.setText(count + "");
                this.activity.resultContainer.setVisibility(View.VISIBLE);
                this.activity.stampView.startAnimation(this.activity.stampAnimation);
                // Here data[0] is the dialog type and data[1] is the gift code. The apply handler
                // reads the same values one slot later.
                int type = ((Integer) data[0]).intValue();
                this.activity.giftCode = (String) data[1];
                this.activity.giftCodeText.setText(this.activity.giftCode);
                this.activity.titleText.setText(this.activity.getString(R.string.guild_exchange_code));
                this.activity.descriptionText.setText(this.activity.getString(R.string.guild_remember_to_copy_code));
                this.activity.backgroundView.setBackgroundResource(R.drawable.guild_gift_package_failed);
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
        GameHintDialog dialog = new GameHintDialog(this.activity, 1, errorMsg, code);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        this.activity.resultShown = true;
    }
}
