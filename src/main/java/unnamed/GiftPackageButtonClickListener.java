/*
 * Routes a tap on a row's action button to the fragment. Packages that can be lotted go to
 * giftCanlot along with the full package list; all others go to requestGiftPackagePrice. Fast
 * repeat taps are dropped.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

class  GiftPackageButtonClickListener implements View.OnClickListener {
    final GiftPackageAdapter adapter;
    final GuildGiftPackage pkg;
    /**
     * The row view the listener was bound with, handed on to the fragment together with the
     * position.
     */
    final View view;
    final int position;

    GiftPackageButtonClickListener(GiftPackageAdapter adapter, GuildGiftPackage pkg, View view, int position) {
        super();
        this.adapter = adapter;
        this.pkg = pkg;
        this.view = view;
        this.position = position;
    }

    @Override 
    public void onClick(View v) {
        if(!NewGiftFragment.isFastDoubleClick()) {
            if(this.pkg.isPkgCanLot()) {
                this.adapter.fragment.giftCanlot(this.pkg, this.view, this.adapter.fragment.giftPackages, this.position);
            }
            else {
                this.adapter.fragment.requestGiftPackagePrice(this.pkg, this.view, this.position);
            }
        }
    }
}
