/*
 * Handles the result of a receive request for one package row. The progress bar is hidden either
 * way. Success marks the button received, disables it and opens a code dialog. Failure puts back
 * the receive label and shows a hint dialog.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.FindGiftFragment;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

public class GiftLotResultCallback extends ResultCallback {
    final FindGiftFragment fragment;
    final GiftPackageViewHolder holder;
    final GuildGiftPackage pkg;

    public GiftLotResultCallback(FindGiftFragment fragment, Object key, GiftPackageViewHolder holder, GuildGiftPackage pkg) {
        super(key);
        this.fragment = fragment;
        this.holder = holder;
        this.pkg = pkg;
    }

    @Override 
    public void onResult(int resultCode, String result, Object[] data) {
        this.holder.progress.setVisibility(View.GONE);
        if(resultCode == 0) {
            if(data != null) {
                // Disabling the button stops further taps on a package already received.
                this.holder.actionButton.setText(this.fragment.getString(R.string.gift_action_received));
                this.holder.actionButton.setEnabled(false);
                int giftCount = (Integer)data[0];
                String giftCode = (String)data[1];
                GiftCodeDialog codeDialog = new GiftCodeDialog(this.fragment.getActivity(), giftCount, giftCode, 1, this.pkg.giftPackageId, result);
                codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog is shown only while the fragment is still attached to an activity.
                if(this.fragment.getActivity() != null) {
                    codeDialog.show();
                }
            }
        }
        else {
            String message;
            // Server text is used when present; only a blank result falls back to the message
            // mapped from resultCode.
            if(StringUtils.isBlank(result)) {
                message = ErrorCodes.getErrorMessage(resultCode);
            }
            else {
                message = result;
            }

            this.holder.actionButton.setText(this.fragment.getString(R.string.gift_action_receive));
            // This hint dialog passes 1 as its second argument, as GiftCanlotCallback does, while
            // GiftLotCallback passes 0.
            GameHintDialog hintDialog = new GameHintDialog(this.fragment.getActivity(), 1, message, resultCode);
            hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if(this.fragment.getActivity() != null) {
                hintDialog.show();
            }
        }
    }
}
