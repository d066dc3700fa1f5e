/*
 * Result handler that asks the user to confirm spending red diamonds before a package is fetched.
 * The loading view, button text and resultShown are reset for every outcome. On success with data,
 * data[0] is the package id and data[1] is the diamond amount. The amount is shown in an
 * AlertDialogFgm whose positive button hands both values to RedDiamondConfirmListener.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.GiftDetailActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class DetailRedDiamondCallback extends ResultCallback {
    final GiftDetailActivity activity;

    public DetailRedDiamondCallback(GiftDetailActivity activity, Object sender) {
        super(sender);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object... data) {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.actionButton.setText(this.activity.getString(R.string.gift_receive_now));
        this.activity.resultShown = true;
        if (code == 0) {
            if (data != null) {
                int packageId = ((Integer) data[0]).intValue();
                int diamond = ((Integer) data[1]).intValue();
                String message = this.activity.getString(R.string.guild_red_neccessary_diamond, Integer.valueOf(diamond));
                AlertDialogFgm dialog = AlertDialogFgm.createWithButtons(this.activity.getString(R.string.guild_user_can_apply_red_diamond), message);
                dialog.setPositiveListener(new RedDiamondConfirmListener(this, packageId, diamond, dialog));
                // The dialog is shown through the activity's support fragment manager with an
                // empty tag.
                dialog.show(this.activity.getSupportFragmentManager(), "");
                return;
            }
            return;
        }
        String errorMessage = StringUtils.isBlank(msg) ? ErrorCodes.getErrorMessage(code) : msg;
        // The code is appended straight after the message with no separator, so the message
        // "Failed" with code 12 shows as "Failed12".
        Toast.makeText(this.activity, errorMessage + code, Toast.LENGTH_SHORT).show();
    }
}
