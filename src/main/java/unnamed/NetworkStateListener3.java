/*
 * Records network type changes on GuildChannelManager, keeping the current and previous available
 * states; the other network callbacks do nothing.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.network.INetworkEvent;

class NetworkStateListener3 implements INetworkEvent.NetworkStateChangeEvent {
    final GuildChannelManager channel;

    NetworkStateListener3(GuildChannelManager guildChannelManager) {
        this.channel = guildChannelManager;
    }

    @Override
    public void onKicked(String message) {
    }

    @Override
    public void onNetworkStateChange(NetworkType state, NetworkType lastState) {
        Log.i(this.channel.className, "state = " + state + "; lastState = " + lastState);
        // Unavailable states are not recorded: state A, then unavailable, then B leaves
        // networkState at B and lastNetworkState at A.
        if (state != NetworkType.UNAVAILABLE) {
            this.channel.lastNetworkState = this.channel.networkState;
            this.channel.networkState = state;
        }
    }

    @Override
    public void onAutoLoginFailed(AutoLoginFailInfo autoLoginFailInfo) {
    }

    @Override
    public void onSessionTimeout() {
    }
}
