/*
 * Handles the reply to a lot request for one gift package row. It dismisses the shared loading
 * indicator. On success it disables and greys the row's button, shows one fewer remaining and
 * opens a GiftCodeDialog with the returned code. On failure it restores the gift_lot label and
 * shows a GameHintDialog.
 */
package unnamed;

import android.view.Window;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

public class GiftCanlotCallback2 extends ResultCallback {
    final GuildGiftPackage giftPackage;
    final GiftPackageViewHolder3 viewHolder;
    final NewGiftFragment fragment;

    public GiftCanlotCallback2(NewGiftFragment fragment, Object owner, GuildGiftPackage giftPackage, GiftPackageViewHolder3 viewHolder) {
        super(owner);
        this.fragment = fragment;
        this.giftPackage = giftPackage;
        this.viewHolder = viewHolder;
    }

    public void onResult(int errorCode, String msg, Object... datas) {
        // This uses UiHelper.dismissLoading, whereas GiftLotCallback2 and GiftBuyCallback hide the
        // row's own progress bar.
        UiHelper.dismissLoading();
        if (errorCode == 0) {
            if (datas != null) {
                // Only the displayed count changes: with remainNumber 5 the row shows 4, but
                // giftPackage.remainNumber stays 5, so a later rebind of this row shows 5 again.
                int remain = this.giftPackage.remainNumber - 1;
                this.viewHolder.actionButton.setText(this.fragment.getString(R.string.gift_lot_error));
                this.viewHolder.actionButton.setEnabled(false);
                this.viewHolder.remainCount.setText(remain  +"");
                this.viewHolder.actionButton.setBackgroundResource(R.drawable.gray_button_corner_bg);
                // Success data has three entries (Integer, Integer, String), so the id and code
                // sit one index later than in GiftLotCallback2.
                int seqNum = (int) datas[0];
                int id = (int) datas[1];
                String giftCode = (String) datas[2];
                GiftCodeDialog codeDialog = new GiftCodeDialog(this.fragment.getActivity(), id, giftCode, 1, this.giftPackage.giftPackageId,msg);
                codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (this.fragment.getActivity() != null) {
                    codeDialog.show();
                }
            }
        } else if (StringUtils.isBlank(msg)) {
            // A blank server message is replaced by the local text for the error code before the
            // hint dialog is built.
            msg = ErrorCodes.getErrorMessage(errorCode);
            this.viewHolder.actionButton.setText(this.fragment.getString(R.string.gift_lot));
            GameHintDialog hintDialog = new GameHintDialog(this.fragment.getActivity(), 1, msg, errorCode);
            hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (this.fragment.getActivity() != null) {
                hintDialog.show();
            }
        } else {
            this.viewHolder.actionButton.setText(this.fragment.getString(R.string.gift_lot));
            GameHintDialog hintDialog = new GameHintDialog(this.fragment.getActivity(), 1, msg, errorCode);
            hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (this.fragment.getActivity() != null) {
                hintDialog.show();
            }
        }
    }
}
