/*
 * Channel event listener that hides the team voice status bar when a channel is dismissed, the
 * user is kicked, or the user leaves, unless isInRoom2 reports the user still in a room.
 * Permission changes and join errors are ignored. The channel id is never checked, so an event
 * from any channel counts.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;
import com.rennonix.ga.service.channel.IChannelEvent;

public class TeamVoiceChannelListener implements IChannelEvent {
    TeamVoiceStatusBarFragment statusBarFragment;

    public TeamVoiceChannelListener(TeamVoiceStatusBarFragment statusBarFragment) {
        this.statusBarFragment = statusBarFragment;
    }

    @Override
    public void onChannelPermissionChanged(boolean enabled) {
    }

    @Override
    public void onDismissChannel(int channelId) {
        // Same check as in onKickChannel and onLeftChannel.
        if (!this.statusBarFragment.isInRoom2()) {
            this.statusBarFragment.hideStatusBar();
        }
    }

    @Override
    public void onJoinErrorChannel(int channelId) {
    }

    @Override
    public void onKickChannel(int channelId) {
        if (!this.statusBarFragment.isInRoom2()) {
            this.statusBarFragment.hideStatusBar();
        }
    }

    @Override
    public void onLeftChannel(int channelId) {
        if (!this.statusBarFragment.isInRoom2()) {
            this.statusBarFragment.hideStatusBar();
        }
    }
}
