/*
 * Result handler for loading the apply hall's package list. On code 0 with data, it pushes data[0]
 * into the activity's adapter and refreshes the list. It then shows the row count in the header,
 * or calls notGiftApply when the list is empty. A nonzero code or null data also ends in
 * notGiftApply.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.GiftPackageApplyHallActivity;
import com.rennonix.ga.model.giftpkg.GuildAppliablePackage;

import java.util.List;

public class ApplyHallLoadCallback extends ResultCallback {
    final GiftPackageApplyHallActivity activity;

    public ApplyHallLoadCallback(GiftPackageApplyHallActivity activity, Object sender) {
        super(sender);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object... data) {
        if (code == 0 && data != null) {
            List<GuildAppliablePackage> list = (List) data[0];
            // setPackages runs before the size check, so an empty result still clears any old rows
            // before notGiftApply runs.
            this.activity.adapter.setPackages(list);
            this.activity.adapter.notifyDataSetChanged();
            if (list.size() > 0) {
                this.activity.updateHeadTitle(this.activity.adapter.getCount());
                return;
            } else {
                this.activity.notGiftApply();
                return;
            }
        }
        this.activity.notGiftApply();
    }
}
