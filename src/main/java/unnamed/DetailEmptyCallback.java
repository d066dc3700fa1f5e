/*
 * Result handler for the gift detail screen that ignores every result. It only binds the activity
 * and the sender through ResultCallback.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.GiftDetailActivity;

public class DetailEmptyCallback extends ResultCallback {
    final GiftDetailActivity activity;

    public DetailEmptyCallback(GiftDetailActivity activity, Object sender) {
        super(sender);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object... data) {
    }
}
