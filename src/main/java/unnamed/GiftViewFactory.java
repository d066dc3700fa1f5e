/*
 * Picks the row class for a gift: type 1 becomes FirstVoucherView, and any other type becomes
 * GiftPackageItemView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.model.giftpkg.BaseGift;

public class GiftViewFactory {
    public static GiftItemView create(Context context, View convertView, BaseGift gift) {
        // This split must match GiftAdapter.getItemViewType so that recycled views go only to the
        // same row kind.
        if (gift.getGiftType() == 1) {
            return new FirstVoucherView(context, convertView, gift);
        }
        return new GiftPackageItemView(context, convertView, gift);
    }
}
