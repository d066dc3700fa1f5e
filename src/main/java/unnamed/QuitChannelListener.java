package unnamed;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

/**
 * Quitting confirmed: the room is left through the screen's operator.
 */
public class QuitChannelListener implements ChannelQuitListener {
    final ChannelChattingActivity activity;

    public QuitChannelListener(ChannelChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuitConfirmed() {
        activity.channelOperator.quitChannel2(activity.channelInfo);
    }
}
