/*
 * Forwards network type changes to the fragment, passing the previous type. The auto-login
 * failure, kick and session timeout events are accepted but do nothing.
 */
package unnamed;

import com.rennonix.ga.client.message.MessageFragment;
import com.rennonix.ga.service.network.INetworkEvent;

public class NetworkStateListener implements INetworkEvent.NetworkStateChangeEvent {

    final MessageFragment fragment;

    public NetworkStateListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkStateChange(NetworkType oldType, NetworkType newType) {
        MessageFragment.dispatchNetworkState(fragment, oldType);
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
