/*
 * Closes the activity's face popup window on click. facePopupWindow is used without a check, so it
 * must already exist.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    final ChannelChattingActivity activity;

    public DismissDialogClickListener(ChannelChattingActivity channelChattingActivity) {
        this.activity = channelChattingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.facePopupWindow.dismiss();
    }
}
