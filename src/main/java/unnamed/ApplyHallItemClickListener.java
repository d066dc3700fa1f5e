/*
 * Item click handler for the apply hall list. It opens the per-game apply screen using the clicked
 * package's game id and name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.giftpackage.GiftPackageApplyHallActivity;
import com.rennonix.ga.model.giftpkg.GuildAppliablePackage;

public class ApplyHallItemClickListener implements AdapterView.OnItemClickListener {
    final GiftPackageApplyHallActivity activity;

    public ApplyHallItemClickListener(GiftPackageApplyHallActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the item from the list's own adapter rather than an activity field, so it follows
        // whatever adapter the list holds. A null item opens nothing.
        GuildAppliablePackage item = (GuildAppliablePackage) adapterView.getAdapter().getItem(position);
        if (item != null) {
            NavigationUtil.startGameGiftPackageApplyActivity(this.activity, item.gameId, item.gameName);
        }
    }
}
