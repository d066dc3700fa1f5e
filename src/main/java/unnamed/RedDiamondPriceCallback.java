/*
 * Handles a price quote for receiving a package with red diamonds. It first resets the row's
 * progress bar and button label. On success, it asks the user to confirm the price in a dialog
 * whose positive button starts the fetch. On failure, it shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.FindGiftFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

public class RedDiamondPriceCallback extends ResultCallback {
    final FindGiftFragment fragment;
    final GiftPackageViewHolder holder;
    final GuildGiftPackage pkg;
    final View view;
    final int position;

    public RedDiamondPriceCallback(FindGiftFragment fragment, Object key, GiftPackageViewHolder holder, GuildGiftPackage pkg, View view, int position) {
        super(key);
        this.fragment = fragment;
        this.holder = holder;
        this.pkg = pkg;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onResult(int resultCode, String result, Object[] data) {
        this.holder.progress.setVisibility(View.GONE);
        this.holder.actionButton.setText(this.fragment.getString(R.string.gift_action_receive));
        if(resultCode == 0) {
            if(data != null) {
                ((Integer)data[0]).intValue();
                // data[1] is the price; it fills the confirm text and is passed to the confirm
                // listener as the amount to spend.
                int price = (Integer)data[1];
                String content = this.fragment.getString(R.string.gift_red_diamond_exchange_confirm, Integer.valueOf(price));
                AlertDialogFgm dialog = AlertDialogFgm.createWithButtons(this.fragment.getString(R.string.gift_red_diamond_exchange_title), content);
                dialog.setPositiveListener(new RedDiamondConfirmClickListener(this, price, dialog));
                // The dialog is shown only while the fragment is added, because showing it needs
                // the fragment manager.
                if(this.fragment.isAdded()){
                    dialog.show(this.fragment.getFragmentManager(), "");
                }
            }
        }
        else {
            if(StringUtils.isBlank(result)){
                result = ErrorCodes.getErrorMessage(resultCode);
            }
            if(this.fragment.getActivity() != null){
                // The toast text is the message followed directly by the code; for example, the
                // message "Failed" with code 5 shows "Failed5".
                Toast.makeText(this.fragment.getActivity(), result + resultCode, Toast.LENGTH_SHORT).show();
            }

        }

    }


}
