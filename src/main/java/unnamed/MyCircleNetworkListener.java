package unnamed;

import com.rennonix.ga.client.user.gamecircles.GameCircleListFragment;
import com.rennonix.ga.service.network.INetworkEvent;

/**
 * Shows or hides the no-network bar of my circle list; the other network events change nothing
 * here.
 */
public class MyCircleNetworkListener implements INetworkEvent.NetworkStateChangeEvent {
    final GameCircleListFragment fragment;

    public MyCircleNetworkListener(GameCircleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkStateChange(NetworkType oldType, NetworkType newType) {
        GameCircleListFragment.updateNetworkState(fragment, newType);
    }

    @Override
    public void onAutoLoginFailed(AutoLoginFailInfo info) {
    }

    @Override
    public void onKicked(String reason) {
    }

    @Override
    public void onSessionTimeout() {
    }
}
