/*
 * Copies the voucher password of its FirstVoucherView to the clipboard and confirms with a toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class  VoucherPasswordClickListener implements View.OnClickListener {
    final FirstVoucherView owner;
    final Context context;

    VoucherPasswordClickListener(FirstVoucherView owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    /**
     * The password is read from the voucher at tap time, and the clip uses the same "serial" label
     * as the red gift serial copy.
     */
    @Override 
    public void onClick(View v) {
        ((ClipboardManager)this.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("serial", this.owner.voucher.getVoucherPassword()));
        UiHelper.showToastMessage(this.context, this.context.getString(R.string.toast_copied));
    }
}
