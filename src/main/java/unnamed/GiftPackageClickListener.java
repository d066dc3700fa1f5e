/*
 * Click handler bound to one row's apply button. It reports that row's giftPackageId to the
 * adapter's OnGiftPackageClickListener. The listener is read at click time, so one set after
 * binding still gets the click, and with no listener set the click is ignored.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

class GiftPackageClickListener implements View.OnClickListener {
    final GuildGiftPackageAdapter adapter;
    final GuildGiftPackage giftPackage;

    GiftPackageClickListener(GuildGiftPackageAdapter adapter, GuildGiftPackage giftPackage) {
        this.adapter = adapter;
        this.giftPackage = giftPackage;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.adapter.onClickListener != null) {
            this.adapter.onClickListener.onGiftPackageClick(this.giftPackage.giftPackageId);
        }
    }
}
