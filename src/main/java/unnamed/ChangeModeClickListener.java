/*
 * Opens the mic mode setting from the chat screen. It does so only when the channel operator
 * reports channel permission for the activity's account; for any other account the click does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

public class ChangeModeClickListener  implements View.OnClickListener {
    final ChannelChattingActivity activity;

    public ChangeModeClickListener(ChannelChattingActivity channelChattingActivity) {
        this.activity = channelChattingActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.channelOperator.hasChannelPermission2(activity.accountId)) {
            activity.handleChangeModeSetting();
        }
    }
}
