package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;
import com.rennonix.ga.service.channel.IChannelEvent;

public class TeamVoiceStatusBarSdkEvents implements IChannelEvent.VoiceRoomSDKEvent {

    final TeamVoiceStatusBarFragment fragment;

    public TeamVoiceStatusBarSdkEvents(TeamVoiceStatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJoinRoom(int i, int i2, int i3) {
        // Only a join result of 0 schedules a refresh, with 3000 passed as the delay. Leaving
        // hides the bar whatever its arguments.
        if (i == 0) {
            fragment.refreshStatusBar(3000);
        }
    }

    @Override
    public void onLeftRoom(int i, int i2) {
        fragment.hideStatusBar();
    }

    @Override
    public void onDisconnectRoom() {
    }

    @Override
    public void onConnectSuccess() {
    }
}
