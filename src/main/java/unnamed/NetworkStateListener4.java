/*
 * Relays network events to the plugin manager. Every state change triggers
 * tryCheckUpgradeAndDownload with the previous network type, and a kick triggers
 * notifyPluginKickout. Session timeouts and auto-login failures are ignored.
 */
package unnamed;

import com.rennonix.ga.service.network.INetworkEvent;

class NetworkStateListener4 implements INetworkEvent.NetworkStateChangeEvent {
    final PluginManager2 manager;

    NetworkStateListener4(PluginManager2 _manager) {
        manager = _manager;
    }

    @Override
    public void onNetworkStateChange(NetworkType oldType, NetworkType newType) {
        manager.tryCheckUpgradeAndDownload(oldType);
    }

    @Override
    public void onKicked(String s) {
        manager.notifyPluginKickout();
    }

    @Override
    public void onSessionTimeout() {

    }

    @Override
    public void onAutoLoginFailed(AutoLoginFailInfo autoLoginFailInfo) {

    }
}
