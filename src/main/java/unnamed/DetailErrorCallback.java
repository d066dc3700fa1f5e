/*
 * Result handler that does nothing on success. For any nonzero code it shows an error toast with
 * that code and the fixed loading-error text; the server message is never shown.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.guild.giftpackage.GiftDetailActivity;

public class DetailErrorCallback extends ResultCallback {
    final GiftDetailActivity activity;

    public DetailErrorCallback(GiftDetailActivity activity, Object sender) {
        super(sender);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object... data) {
        if (code != 0) {
            UiHelper.showErrorToastWithCode(this.activity, code, ResourceHelper.getString(R.string.guild_giftpackages_loading_error));
        }
    }
}
