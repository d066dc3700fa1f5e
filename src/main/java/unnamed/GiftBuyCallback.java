/*
 * Handles the reply to a gift-package buy request for one list row. It hides the row's progress
 * bar first. On success it shows a GiftCodeDialog with the returned id and code. On failure it
 * shows a GameHintDialog, first replacing a blank server message with the local text for the error
 * code.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

public class GiftBuyCallback extends ResultCallback {
    final NewGiftFragment fragment;
    final GiftPackageViewHolder3 viewHolder;
    final GuildGiftPackage giftPackage;

    public GiftBuyCallback(NewGiftFragment fragment, Object owner, GiftPackageViewHolder3 viewHolder, GuildGiftPackage giftPackage) {
        super(owner);
        this.fragment=fragment;
        this.viewHolder = viewHolder;
        this.giftPackage = giftPackage;
    }

    public void onResult(int errorCode, String errorMsg, Object... datas) {
        // Runs before any branch, so the spinner is cleared whatever the outcome.
        this.viewHolder.progress.setVisibility(View.GONE);
        if (errorCode == 0) {
            if (datas != null) {
                this.viewHolder.actionButton.setText(this.fragment.getString(R.string.gift_buy_error));
                // On success, datas must hold an Integer at index 0 and a String at index 1.
                int id =  (int) datas[0];
                String code =  (String) datas[1];
                // Passes 0 as the fourth argument where the lot callbacks pass 1; the server
                // message goes along as the last argument.
                GiftCodeDialog codeDialog = new GiftCodeDialog(this.fragment.getActivity(), id, code, 0, this.giftPackage.giftPackageId,errorMsg);
                codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog is built first but shown only while the fragment still has an
                // activity.
                if (this.fragment.getActivity() != null) {
                    codeDialog.show();
                }
            }
        } else if (StringUtils.isBlank(errorMsg)) {
            // A blank server message is replaced by the local text for the code; from here on the
            // branch does the same as the one below.
            errorMsg = ErrorCodes.getErrorMessage(errorCode);
            this.viewHolder.actionButton.setText(this.fragment.getString(R.string.gift_buy_error));
            GameHintDialog hintDialog = new GameHintDialog(this.fragment.getActivity(), 0, errorMsg, errorCode);
            hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (this.fragment.getActivity() != null) {
                hintDialog.show();
            }
        } else {
            this.viewHolder.actionButton.setText(this.fragment.getString(R.string.gift_buy_error));
            GameHintDialog hintDialog = new GameHintDialog(this.fragment.getActivity(), 0, errorMsg, errorCode);
            hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (this.fragment.getActivity() != null) {
                hintDialog.show();
            }
        }
    }
}
