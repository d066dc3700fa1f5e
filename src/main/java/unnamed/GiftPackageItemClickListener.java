/*
 * Opens the detail screen of the tapped package in the apply activity, identified by its
 * giftPackageId.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.giftpackage.GameGiftPackageApplyActivity;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

public class GiftPackageItemClickListener implements AdapterView.OnItemClickListener {
    final GameGiftPackageApplyActivity activity;

    public GiftPackageItemClickListener(GameGiftPackageApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GuildGiftPackage pkg = activity.adapter.getPackage(position);
        // If the adapter returns no package for that position, the tap is ignored and nothing
        // opens.
        if(pkg != null) {
            NavigationUtil.startGiftPackageDetailActivity(this.activity, pkg.giftPackageId);
        }
    }
}
