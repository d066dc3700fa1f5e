/*
 * Item view for a first voucher gift, adding a voucher password line and a copy button to the
 * shared gift item view. The constructor uses holder as a FirstVoucherViewHolder with its password
 * views bound as soon as super returns. createHolder and bindViews below supply that holder and
 * those views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.model.giftpkg.BaseGift;
import com.rennonix.ga.model.giftpkg.FirstVoucher;

public class FirstVoucherView extends GiftItemView {
    FirstVoucher voucher;

    public FirstVoucherView(Context context, View itemView, BaseGift gift) {
        super(context, itemView, gift);
        // The cast throws ClassCastException unless the gift is a FirstVoucher.
        this.voucher = (FirstVoucher)gift;
        ((FirstVoucherViewHolder)this.holder).passwordText.setText(this.voucher.getVoucherPassword());
        ((FirstVoucherViewHolder)this.holder).passwordCopyButton.setOnClickListener(new VoucherPasswordClickListener(this, context));
    }

    @Override 
    protected int getLayoutResource() {
        return R.layout.item_my_first_gift;
    }

    @Override 
    protected void bindViews() {
        super.bindViews();
        ((FirstVoucherViewHolder)this.holder).passwordText = (TextView)this.view.findViewById(R.id.exchange_number_password);
        ((FirstVoucherViewHolder)this.holder).passwordCopyButton = (Button)this.view.findViewById(R.id.copy_exchange_number_password);
    }

    @Override 
    protected GiftItemHolder createHolder() {
        return new FirstVoucherViewHolder(this);
    }
}
