/*
 * Updates the channel chat screen's network bar from the room's voice connection events, and does
 * nothing on join and leave results.
 */
package unnamed;

import com.rennonix.ga.client.channel.ChannelChattingActivity;
import com.rennonix.ga.service.channel.IChannelEvent;

/**
 * The room's voice connection: losing it shows the network bar, getting it back hides it.
 */
public class VoiceRoomEventListener implements IChannelEvent.VoiceRoomSDKEvent {
    final ChannelChattingActivity activity;

    public VoiceRoomEventListener(ChannelChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinRoom(int result, int reason, int cid) {
    }

    @Override
    public void onLeftRoom(int result, int cid) {
    }

    @Override
    public void onConnectSuccess() {
        // On reconnect the bar shows the device's current network state rather than assuming the
        // network is available.
        activity.refreshNetWorkUi(ManagerProxy.getManager(INetworkManager.class).getNetworkState());
    }

    @Override
    public void onDisconnectRoom() {
        activity.refreshNetWorkUi(NetworkType.UNAVAILABLE);
    }
}
