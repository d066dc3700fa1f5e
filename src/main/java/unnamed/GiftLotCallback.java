/*
 * Handles the result of a lot request for one package row. It always hides the row's progress bar
 * and restores the lot button label. It then opens a code dialog with the count and code from
 * data, or a hint dialog with an error message.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.FindGiftFragment;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

public class GiftLotCallback extends ResultCallback {
    final FindGiftFragment fragment;
    final GiftPackageViewHolder holder;
    final GuildGiftPackage pkg;

    public GiftLotCallback(FindGiftFragment fragment, Object key, GiftPackageViewHolder holder, GuildGiftPackage pkg) {
        super(key);
        this.fragment = fragment;
        this.holder = holder;
        this.pkg = pkg;
    }

    @Override 
    public void onResult(int resultCode, String result, Object[] data) {
        // Progress and label are reset before branching, so a failed request does not leave the
        // row spinning.
        this.holder.progress.setVisibility(View.GONE);
        this.holder.actionButton.setText(this.fragment.getString(R.string.gift_action_lot));
        if(resultCode == 0) {
            if(data != null) {
                // Here data[0] is the count and data[1] the code, whereas GiftCanlotCallback reads
                // them from data[1] and data[2].
                int giftCount = (Integer)data[0];
                String giftCode = (String)data[1];
                GiftCodeDialog codeDialog = new GiftCodeDialog(this.fragment.getActivity(), giftCount, giftCode, 0, this.pkg.giftPackageId, result);
                codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if(this.fragment.getActivity() != null) {
                    codeDialog.show();
                }
            }
        }
        else {
            String message;
            if(StringUtils.isBlank(result)) {
                message = ErrorCodes.getErrorMessage(resultCode);
            }
            else {
                message = result;
            }

            // The message is the server text, or the code-derived text when that is blank.
            GameHintDialog hintDialog = new GameHintDialog(this.fragment.getActivity(), 0, message, resultCode);
            hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if(this.fragment.getActivity() != null) {
                hintDialog.show();
            }
        }
    }
}
