package unnamed;

import com.rennonix.ga.client.channel.ChannelChattingActivity;
import com.rennonix.ga.service.channel.IChannelEvent;

/**
 * Channel events that concern the room screen itself: a dismissed room closes it, and a change of
 * this user's permission redraws the mic mode toggle. Kicks and leaving are handled by the title
 * bar.
 */
public class ChannelLifecycleHandler implements IChannelEvent {
    final ChannelChattingActivity activity;

    public ChannelLifecycleHandler(ChannelChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKickChannel(int channelId) {
    }

    @Override
    public void onLeftChannel(int channelId) {
    }

    @Override
    public void onJoinErrorChannel(int channelId) {
    }

    @Override
    public void onDismissChannel(int channelId) {
        if (channelId == activity.channelId) {
            activity.finish();
        }
    }

    @Override
    public void onChannelPermissionChanged(boolean isValid) {
        activity.onUpdateChannelChangeModeView();
    }
}
