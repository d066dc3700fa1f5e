/*
 * Shows the outcome of a gift apply request as a dialog, but only while the activity is not
 * paused. Success uses a success title and colour, sets the row's guild status to 3 in the adapter
 * and refreshes the list. Failure uses a failure title and colour; both cases end in the same
 * dialog call.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.DialogCommonAlongButton;
import com.rennonix.ga.client.guild.giftpackage.GameGiftPackageApplyActivity;

public class GiftApplyResultCallback extends ResultCallback {
    final GameGiftPackageApplyActivity activity;
    /**
     * List position of the applied package, used to update that row on success.
     */
    final int position;

    public GiftApplyResultCallback(GameGiftPackageApplyActivity activity, Object key, int position) {
        super(key);
        this.activity = activity;
        this.position = position;
    }

    @Override 
    public void onResult(int resultCode, String message, Object[] data) {
        if(!this.activity.isPaused()) {
            this.activity.getResources().getColor(R.color.viewer_black);
            String title;
            int color;
            if(resultCode == 0) {
                title = this.activity.getString(R.string.gift_apply_success_title);
                // A blank server message is replaced by the default success text.
                if(StringUtils.isBlank(message)) {
                    message = this.activity.getString(R.string.gift_apply_success_default_message);
                }

                color = this.activity.getResources().getColor(R.color.apply_result_success);
                this.activity.adapter.updateGuildStatus(this.position, 3);
                this.activity.adapter.notifyDataSetChanged();
            }
            else {
                title = this.activity.getString(R.string.gift_apply_failed_title);
                String shownMessage;
                // On failure, a blank server message falls back to the message mapped from the
                // error code.
                if(StringUtils.isBlank(message)) {
                    shownMessage = ErrorCodes.getErrorMessage(resultCode);
                }
                else {
                    shownMessage = message;
                }

                color = this.activity.getResources().getColor(R.color.apply_result_failure);
                String errorInfo = "code: " + resultCode + "; " + message;
                // message is reassigned here so that the single dialog call below serves both
                // branches.
                message = shownMessage;
            }

            DialogCommonAlongButton.showCommonDialog(this.activity, color, title, message);
        }
    }
}
