/*
 * Turns a gift package click in the apply activity into an apply request for that list position.
 * Clicks rejected by NewGiftFragment's fast double-click check are ignored.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.GameGiftPackageApplyActivity;
import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;

public class GiftApplyListener implements OnGiftPackageClickListener {
    final GameGiftPackageApplyActivity activity;

    public GiftApplyListener(GameGiftPackageApplyActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onGiftPackageClick(int position) {
        if(!NewGiftFragment.isFastDoubleClick()) {
            this.activity.requestApply(position);
        }
    }
}
