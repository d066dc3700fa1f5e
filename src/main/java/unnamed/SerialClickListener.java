/*
 * Opens the gift detail screen for a clicked gift row, passing the package id and the status.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.giftpkg.GiftSerial;

class SerialClickListener implements View.OnClickListener {
    final GiftItemView giftItemView;

    SerialClickListener(GiftItemView giftItemView) {
        this.giftItemView = giftItemView;
    }

    @Override
    public void onClick(View v) {
        // A gift that is not a GiftSerial lacks these fields, so a click on it does nothing.
        if (this.giftItemView.gift instanceof GiftSerial) {
            NavigationUtil.startGiftDetailActivity(this.giftItemView.context, ((GiftSerial) this.giftItemView.gift).giftPackageId, ((GiftSerial) this.giftItemView.gift).status);
        }
    }
}
