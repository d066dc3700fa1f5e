/*
 * Result handler for loading a gift package's detail. On code 0 with data, it stores data[0] in
 * the activity's giftPackageDetail and calls NoDataVisible if that value is non-null. On failure
 * it calls NoDataVisible and shows an error toast with the code and message.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.GiftDetailActivity;
import com.rennonix.ga.model.giftpkg.GiftPackageDetail;

public class DetailLoadCallback extends ResultCallback {
    final GiftDetailActivity activity;

    public DetailLoadCallback(GiftDetailActivity activity, Object sender) {
        super(sender);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object... data) {
        if (code == 0) {
            if (data != null) {
                // The field is overwritten even when data[0] is null, which drops any detail
                // loaded earlier.
                this.activity.giftPackageDetail = (GiftPackageDetail) data[0];
                if (this.activity.giftPackageDetail != null) {
                    this.activity.NoDataVisible();
                    return;
                }
                return;
            }
            return;
        }
        this.activity.NoDataVisible();
        UiHelper.showErrorToastWithCode(this.activity, code, message);
    }
}
