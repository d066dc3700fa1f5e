/*
 * Starts the screen for sending a guild red gift package with the dialog's package, the amount
 * text as typed and the package icon URL, then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.DialogSendRedGift;

public class SendRedGiftClickListener implements View.OnClickListener {
    final DialogSendRedGift dialog;

    public SendRedGiftClickListener(DialogSendRedGift dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startSendGuildRedGiftPackageActivity(v.getContext(), DialogSendRedGift.getGiftPackage(this.dialog), DialogSendRedGift.getAmountEdit(this.dialog).getText().toString(), DialogSendRedGift.getGiftPackage(this.dialog).iconUrl);
        this.dialog.dismiss();
    }
}
