/*
 * Opens the gift detail screen when a package row is tapped, passing the package id and the user's
 * status for that package.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.GiftDetailActivity;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

class GiftDetailClickListener implements View.OnClickListener {
    final GiftPackageAdapter2 adapter;
    final GuildGiftPackage giftPackage;

    GiftDetailClickListener(GiftPackageAdapter2 giftPackageAdapter, GuildGiftPackage giftPackage) {
        this.adapter=giftPackageAdapter;
        this.giftPackage = giftPackage;
    }

    public void onClick(View v) {
        // Does nothing when the adapter's fragment has no activity, since there is nothing to
        // start the screen from.
        if (this.adapter.fragment.getActivity() != null) {
            GiftDetailActivity.start(this.adapter.fragment.getActivity(), this.giftPackage.giftPackageId, this.giftPackage.myStatus);
        }
    }
}
