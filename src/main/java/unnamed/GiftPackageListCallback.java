/*
 * Fills the apply activity's list from a successful package load. An empty list or a failed
 * request shows the no-data view instead.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.GameGiftPackageApplyActivity;

import java.util.List;

public class GiftPackageListCallback extends ResultCallback {
    final GameGiftPackageApplyActivity activity;

    public GiftPackageListCallback(GameGiftPackageApplyActivity activity, Object key) {
        super(key);
        this.activity = activity;
    }

    @Override 
    public void onResult(int resultCode, String message, Object[] data) {
        if(resultCode == 0) {
            // The loaded list is kept on the activity and then handed to the adapter.
            this.activity.giftPackages = (List)data[0];
            if(this.activity.giftPackages.size() > 0) {
                this.activity.adapter.setPackages(this.activity.giftPackages);
                this.activity.adapter.notifyDataSetChanged();
            }
            else {
                this.activity.viewNoDataVisible();
            }
        }
        else {
            this.activity.viewNoDataVisible();
        }
    }
}
