/*
 * Handles the result of a giftCanlot request for one package row. On success with data, it marks
 * the row's button as received and disabled, and shows remainNumber minus one as the count. It
 * then opens a code dialog with the count and code taken from data. On failure, it puts back the
 * receive label and shows a hint dialog with the server message or the code-derived message.
 */
package unnamed;

import android.view.Window;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.FindGiftFragment;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

public class GiftCanlotCallback extends ResultCallback {
    final FindGiftFragment fragment;
    final GuildGiftPackage pkg;
    final GiftPackageViewHolder holder;

    public GiftCanlotCallback(FindGiftFragment fragment, Object key, GuildGiftPackage pkg, GiftPackageViewHolder holder) {
        super(key);
        this.fragment = fragment;
        this.pkg = pkg;
        this.holder = holder;
    }

    @Override 
    public void onResult(int resultCode, String result, Object[] data) {
        // Loading is dismissed before branching, so it closes on both outcomes.
        UiHelper.dismissLoading();
        if(resultCode == 0) {
            if(data != null) {
                // The count comes from the package snapshot: for example, remainNumber 5 shows 4.
                // pkg.remainNumber itself is not written here.
                int recycleCount = this.pkg.remainNumber - 1;
                this.holder.actionButton.setText(this.fragment.getString(R.string.gift_action_received));
                this.holder.actionButton.setEnabled(false);
                this.holder.countText.setText("" + recycleCount);
                this.holder.actionButton.setBackgroundResource(R.drawable.gift_button_disabled_bg);
                ((Integer)data[0]).intValue();
                // data[1] holds the count and data[2] the code; the casts throw if the types
                // differ.
                int giftCount = (Integer)data[1];
                String giftCode = (String)data[2];
                GiftCodeDialog codeDialog = new GiftCodeDialog(this.fragment.getActivity(), giftCount, giftCode, 1, this.pkg.giftPackageId, result);
                codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog is shown only while the fragment still has an activity.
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

            this.holder.actionButton.setText(this.fragment.getString(R.string.gift_action_receive));
            GameHintDialog hintDialog = new GameHintDialog(this.fragment.getActivity(), 1, message, resultCode);
            hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if(this.fragment.getActivity() != null) {
                hintDialog.show();
            }
        }
    }
}
