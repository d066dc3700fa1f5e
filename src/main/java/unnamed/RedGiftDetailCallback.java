/*
 * Stores a loaded red gift package detail on its activity and rebuilds the screen. The order is:
 * set detail, then initActions, then updateViews, because the later two read the new detail.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageDetailActivity;
import com.rennonix.ga.model.giftpkg.RedGiftPackageDetail;

public class RedGiftDetailCallback extends ResultCallback {
    final RedGiftPackageDetailActivity activity;

    public RedGiftDetailCallback(RedGiftPackageDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    public void onResult(int errorCode, String msg, Object... datas) {
        // Errors are dropped, and so are results that arrive while the activity is finishing or
        // paused, so the screen keeps its last detail.
        if (!this.activity.isFinishing() && !this.activity.isPaused() && errorCode == 0) {
            this.activity.detail = (RedGiftPackageDetail) datas[0];
            this.activity.initActions();
            this.activity.updateViews();
        }
    }
}
