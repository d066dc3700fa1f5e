/*
 * Routes a tap on a list button to the fragment. Fast double taps are dropped first. A lottable
 * package then goes to giftCanlot and any other package goes to requestGiftPackagePrice, each with
 * the package, the row view and the position.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

class GiftPackageButtonListener implements View.OnClickListener {
    final GiftPackageAdapter2 adapter;
    final GuildGiftPackage giftPackage;
    final View view;
    final int position;

    GiftPackageButtonListener(GiftPackageAdapter2 giftPackageAdapter, GuildGiftPackage giftPackage, View view, int position) {
        this.adapter=giftPackageAdapter;
        this.giftPackage = giftPackage;
        this.view = view;
        this.position = position;
    }

    public void onClick(View v) {
        // The double-tap check is static and takes no row argument, so it cannot tell taps on
        // different rows apart.
        boolean isFastDoubleClick =NewGiftFragment.isFastDoubleClick();
        if (!isFastDoubleClick) {
            if (this.giftPackage.isPkgCanLot()) {
                this.adapter.fragment.giftCanlot(this.giftPackage, this.view, this.position);
            } else {
                this.adapter.fragment.requestGiftPackagePrice(this.giftPackage, this.view, this.position);
            }
        }
    }
}
