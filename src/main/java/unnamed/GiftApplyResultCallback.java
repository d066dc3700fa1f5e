package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.DialogCommonAlongButton;
import com.rennonix.ga.client.guild.giftpackage.GameGiftPackageApplyActivity;

public class GiftApplyResultCallback extends ResultCallback {
    final GameGiftPackageApplyActivity activity;
    final int position;

    public GiftApplyResultCallback(GameGiftPackageApplyActivity activity, Object key, int position) {
        super(key);
        this.activity = activity;
        this.position = position;
    }

    @Override 
    public void onResult(int resultCode, String message, Object[] data) {
        // While the activity is paused, no dialog appears and the row status is not updated
        // either.
        if(!this.activity.isPaused()) {
            this.activity.getResources().getColor(2131558414);
            String title;
            int color;
            if(resultCode == 0) {
                title = this.activity.getString(2131165344);
                if(StringUtils.isBlank(message)) {
                    message = this.activity.getString(2131165333);
                }

                color = this.activity.getResources().getColor(2131558611);
                // Marks the row with status 3 so the list shows the apply at once.
                this.activity.adapter.updateGuildStatus(this.position, 3);
                this.activity.adapter.notifyDataSetChanged();
            }
            else {
                title = this.activity.getString(2131165330);
                String shownMessage;
                // The dialog shows the server message, or the local text for the code when the
                // message is blank.
                if(StringUtils.isBlank(message)) {
                    shownMessage = ErrorCodes.getErrorMessage(resultCode);
                }
                else {
                    shownMessage = message;
                }

                color = this.activity.getResources().getColor(2131558480);
                String errorInfo = "code: " + resultCode + "; " + message;
                message = shownMessage;
            }

            DialogCommonAlongButton.showCommonDialog(this.activity, color, title, message);
        }
    }
}
