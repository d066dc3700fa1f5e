/*
 * Passes each network state change to the room screen so it can redraw its network bar; the other
 * network events are ignored.
 */
package unnamed;

import com.rennonix.ga.client.channel.ChannelChattingActivity;
import com.rennonix.ga.service.network.INetworkEvent;

/**
 * Shows the room's network bar while the network is unavailable.
 */
public class ChannelNetworkStateListener implements INetworkEvent.NetworkStateChangeEvent {
    final ChannelChattingActivity activity;

    public ChannelNetworkStateListener(ChannelChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkStateChange(NetworkType oldType, NetworkType newType) {
        // Only the new type is passed on; the previous one is not used.
        activity.refreshNetWorkUi(newType);
    }

    @Override
    public void onAutoLoginFailed(AutoLoginFailInfo failInfo) {
    }

    @Override
    public void onKicked(String value) {
    }

    @Override
    public void onSessionTimeout() {
    }
}
