/*
 * Starts sending a guild red gift package. With a positive gift count it opens contact selection
 * carrying the package id and the count; otherwise it shows a toast.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.SendGuildRedGiftPackageActivity;
import com.rennonix.ga.model.giftpkg.GuildDepotGiftPackage;

public class SendRedGiftClickListener3 implements View.OnClickListener {

    final SendGuildRedGiftPackageActivity activity;
    final GuildDepotGiftPackage depotPackage;

    public SendRedGiftClickListener3(SendGuildRedGiftPackageActivity sendGuildRedGiftPackageActivity,
                                     GuildDepotGiftPackage guildDepotGiftPackage) {
        this.activity = sendGuildRedGiftPackageActivity;
        this.depotPackage = guildDepotGiftPackage;
    }

    @Override
    public void onClick(View view) {
        // A count of zero or below stops here with a message, while a giftNum of 3, for example,
        // goes on to contact selection.
        if (this.activity.giftNum > 0) {
            Bundle newDataBundle = BundleDataUtil.putRedGiftPackage(new Bundle(), depotPackage.giftPackageId,
                    activity.giftNum);
            // Contact selection is started from the clicked view's context with the filled bundle.
            NavigationUtil.startSelectContactActivity(view.getContext(), newDataBundle, 2, 8);
            return;
        }
        UiHelper.showToastMessage(this.activity, this.activity.getString(R.string.gift_count_must_above_zero));
    }

}
