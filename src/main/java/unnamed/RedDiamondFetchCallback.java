/*
 * Handles the price reply that comes before a red-diamond fetch. It hides the row's spinner and
 * resets the button to gift_lot. On success it asks the user to confirm spending the quoted
 * diamonds and hands the amount to RedDiamondConfirmListener2. On failure it shows a toast with
 * the message followed by the code.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

public class RedDiamondFetchCallback extends ResultCallback {
    final NewGiftFragment fragment;
    final GiftPackageViewHolder3 viewHolder;
    final GuildGiftPackage giftPackage;
    final View view;
    final int position;

    public RedDiamondFetchCallback(NewGiftFragment fragment, Object owner, GiftPackageViewHolder3 viewHolder, GuildGiftPackage giftPackage, View view, int position) {
        super(owner);
        this.fragment=fragment;
        this.viewHolder = viewHolder;
        this.giftPackage = giftPackage;
        this.view = view;
        this.position = position;
    }

    public void onResult(int errorCode, String errorMSg, Object... datas) {
        this.viewHolder.progress.setVisibility(View.GONE);
        // The label is reset before branching, so it goes back to gift_lot on success and on
        // failure alike.
        this.viewHolder.actionButton.setText(this.fragment.getString(R.string.gift_lot));
        if (errorCode == 0) {
            if (datas != null) {
                int id = (int) datas[0];
                // On success, datas holds the id at index 0 and needDiamonds at index 1.
                // needDiamonds fills the confirm text and becomes the amount sent when the user
                // confirms.
                final int needDiamonds = (int) datas[1];
                String content = this.fragment.getString(R.string.gift_redpon_content,needDiamonds);
                final AlertDialogFgm alertOkCancelldialog  = AlertDialogFgm.createWithButtons(this.fragment.getString(R.string.confirm_fetch), content);
                alertOkCancelldialog.setPositiveListener(new RedDiamondConfirmListener2(this, needDiamonds, alertOkCancelldialog));
                // show() needs the fragment's manager, so a confirm dialog built after the
                // fragment has been detached is never shown.
                if (this.fragment.isAdded()) {
                    alertOkCancelldialog.show(this.fragment.getFragmentManager(), "");
                }
            }
        } else if (StringUtils.isBlank(errorMSg)) {
            // The toast text is the message followed by the code with no separator: message
            // "Failed" and code 12 show "Failed12".
            errorMSg =ErrorCodes.getErrorMessage(errorCode);
            if (this.fragment.getActivity() != null) {
                Toast.makeText(this.fragment.getActivity(), errorMSg + errorCode, Toast.LENGTH_SHORT).show();
            }
        } else if (this.fragment.getActivity() != null) {
            Toast.makeText(this.fragment.getActivity(), errorMSg + errorCode, Toast.LENGTH_SHORT).show();
        }
    }
}
