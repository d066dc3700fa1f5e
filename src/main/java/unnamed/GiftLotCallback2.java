/*
 * Handles the reply to a lot request for one gift package row. It hides the row's progress bar. On
 * success it disables and greys the button, shows one fewer remaining and opens a GiftCodeDialog
 * with the returned code. On failure it restores the gift_lot label and shows a GameHintDialog.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

public class GiftLotCallback2 extends ResultCallback {
    final NewGiftFragment fragment;
    final GiftPackageViewHolder3 viewHolder;
    final GuildGiftPackage giftPackage;

    public GiftLotCallback2(NewGiftFragment fragment, Object owner, GiftPackageViewHolder3 viewHolder, GuildGiftPackage giftPackage) {
        super(owner);
        this.fragment=fragment;
        this.viewHolder = viewHolder;
        this.giftPackage = giftPackage;
    }

    public void onResult(int errorCode, String errorMsg, Object... datas) {
        this.viewHolder.progress.setVisibility(View.GONE);
        if (errorCode == 0) {
            if (datas != null) {
                // With remainNumber 3 the row shows 2. The package model is not decremented, so
                // the next getView for this row shows 3 again.
                int remain = this.giftPackage.remainNumber - 1;
                this.viewHolder.actionButton.setText(this.fragment.getString(R.string.gift_lot_error));
                this.viewHolder.actionButton.setEnabled(false);
                this.viewHolder.remainCount.setText(remain + "");
                this.viewHolder.actionButton.setBackgroundResource(R.drawable.gray_button_corner_bg);
                // Success data has two entries, id then code, unlike the three-entry layout that
                // GiftCanlotCallback2 reads.
                int id = (int) datas[0];
                String code = (String) datas[1];
                // Passes 1 as the fourth argument, as GiftCanlotCallback2 does, where
                // GiftBuyCallback passes 0.
                GiftCodeDialog codeDialog = new GiftCodeDialog(this.fragment.getActivity(), id, code, 1, this.giftPackage.giftPackageId,errorMsg);
                codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog is shown only while the fragment is still attached to an activity.
                if (this.fragment.getActivity() != null) {
                    codeDialog.show();
                }
            }
        } else if (StringUtils.isBlank(errorMsg)) {
            // A blank server message is replaced by the local text for the error code; the dialog
            // is then built as in the branch below.
            errorMsg = ErrorCodes.getErrorMessage(errorCode);
            this.viewHolder.actionButton.setText(this.fragment.getString(R.string.gift_lot));
            GameHintDialog hintDialog = new GameHintDialog(this.fragment.getActivity(), 1, errorMsg, errorCode);
            hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (this.fragment.getActivity() != null) {
                hintDialog.show();
            }
        } else {
            this.viewHolder.actionButton.setText(this.fragment.getString(R.string.gift_lot));
            GameHintDialog hintDialog = new GameHintDialog(this.fragment.getActivity(), 1, errorMsg, errorCode);
            hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (this.fragment.getActivity() != null) {
                hintDialog.show();
            }
        }
    }
}
