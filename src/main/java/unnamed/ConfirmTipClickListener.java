/*
 * Any click only shows the not_supported_yet string resource as a toast and starts no other
 * action.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

public class ConfirmTipClickListener implements View.OnClickListener {
    final ChannelChattingActivity activity;

    public ConfirmTipClickListener(ChannelChattingActivity channelChattingActivity) {
        this.activity = channelChattingActivity;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showToastResString(activity, R.string.not_supported_yet);
    }
}
