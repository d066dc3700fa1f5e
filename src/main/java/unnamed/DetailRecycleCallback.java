/*
 * Result handler for a recycle request on the gift detail screen. It hides the loading view first.
 * On code 0 with data, it increments and stores the detail's recycleCount, re-enables the action
 * button, and shows the returned code with the recycle background. It then opens a GiftCodeDialog
 * in mode 0. On failure it shows a GameHintDialog in mode 0. Both visible outcomes set
 * resultShown.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.GiftDetailActivity;

public class DetailRecycleCallback extends ResultCallback {
    final GiftDetailActivity activity;

    public DetailRecycleCallback(GiftDetailActivity activity, Object sender) {
        super(sender);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object... data) {
        this.activity.loadingView.setVisibility(View.GONE);
        if (code == 0) {
            if (data != null) {
                // Unlike the receive and apply paths, the new count is written back to
                // giftPackageDetail, so repeated successes keep counting up: 2 becomes 3, then 4.
                int count = this.activity.giftPackageDetail.recycleCount + 1;
                this.activity.actionButton.setText(this.activity.getString(R.string.guild_package_getagin));
                // The button is re-enabled with the get-again text, whereas the receive and apply
                // paths disable it.
                this.activity.actionButton.setEnabled(true);
                this.activity.countText.setText(count + "");
                this.activity.giftPackageDetail.recycleCount = count;
                // data[0] is the dialog type and data[1] is the code, as in the receive handler.
                int type = ((Integer) data[0]).intValue();
                this.activity.giftCode = (String) data[1];
                this.activity.resultContainer.setVisibility(View.VISIBLE);
                this.activity.stampView.startAnimation(this.activity.stampAnimation);
                this.activity.giftCodeText.setText(this.activity.giftCode);
                this.activity.titleText.setText(this.activity.getString(R.string.guild_exchange_code));
                // The title is set and then hidden, as is secondaryView, so neither appears in
                // this outcome.
                this.activity.titleText.setVisibility(View.GONE);
                this.activity.secondaryView.setVisibility(View.GONE);
                this.activity.descriptionText.setText(this.activity.getString(R.string.guild_return_success));
                this.activity.backgroundView.setBackgroundResource(R.drawable.guild_gift_package_recycle);
                GiftCodeDialog dialog = new GiftCodeDialog(this.activity, type, this.activity.giftCode, 0, this.activity.giftPackageDetail.giftPackageId, msg);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                this.activity.resultShown = true;
                return;
            }
            return;
        }
        // A blank server message falls back to the ErrorCodes text. The button keeps the get-again
        // text on failure as well.
        String errorMsg = StringUtils.isBlank(msg) ? ErrorCodes.getErrorMessage(code) : msg;
        this.activity.actionButton.setText(this.activity.getString(R.string.guild_package_getagin));
        GameHintDialog dialog2 = new GameHintDialog(this.activity, 0, errorMsg, code);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.show();
        this.activity.resultShown = true;
    }
}
