/*
 * Closes the send red gift dialog when its button is clicked, with no other effect.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.DialogSendRedGift;

public class SendRedGiftCancelListener implements View.OnClickListener {
    final DialogSendRedGift dialog;

    public SendRedGiftCancelListener(DialogSendRedGift dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
