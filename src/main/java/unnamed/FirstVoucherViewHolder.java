/*
 * Holder that adds the voucher password text and its copy button to the common gift item holder
 * fields.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

public class FirstVoucherViewHolder extends GiftItemHolder {
    public TextView passwordText;
    public Button passwordCopyButton;
    final FirstVoucherView voucherView;

    protected FirstVoucherViewHolder(FirstVoucherView owner) {
        super(owner);
        voucherView = owner;
    }
}
