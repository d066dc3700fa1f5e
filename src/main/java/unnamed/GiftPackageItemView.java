/*
 * Gift list row for gift packages; it differs from GiftItemView only by inflating
 * item_my_gift_package for new rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.model.giftpkg.BaseGift;

public class GiftPackageItemView extends GiftItemView {
	public GiftPackageItemView(Context context, View convertView, BaseGift gift) {
		super(context, convertView, gift);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.item_my_gift_package;
	}
}
