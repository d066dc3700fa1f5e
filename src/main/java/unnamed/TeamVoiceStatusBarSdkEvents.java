/*
 * Follows voice room SDK events for the status bar. A successful join calls refreshStatusBar with
 * 3000, and any room leave hides the bar whatever its result. Disconnect and connect events are
 * ignored.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;
import com.rennonix.ga.service.channel.IChannelEvent;

public class TeamVoiceStatusBarSdkEvents implements IChannelEvent.VoiceRoomSDKEvent {

    final TeamVoiceStatusBarFragment fragment;

    public TeamVoiceStatusBarSdkEvents(TeamVoiceStatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJoinRoom(int result, int reason, int cid) {
        if (result == 0) {
            fragment.refreshStatusBar(3000);
        }
    }

    @Override
    public void onLeftRoom(int result, int cid) {
        fragment.hideStatusBar();
    }

    @Override
    public void onDisconnectRoom() {
    }

    @Override
    public void onConnectSuccess() {
    }
}
