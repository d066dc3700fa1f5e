/*
 * Relays server connection changes to each plugin in the list TTApiDelegate.getPlugins returns at
 * that moment, calling onDisconnect or onConnected on it. Entries whose plugin is null are
 * skipped.
 */
package unnamed;

import com.rennonix.ga.plugin.ITTPlugin;
import com.rennonix.ga.plugin.TTApiDelegate;
import com.rennonix.ga.plugin.TTPluginInfo;
import com.rennonix.ga.service.network.INetworkEvent;

import java.util.List;

class ServerStateListener implements
		INetworkEvent.ServerConnectStateChangeEvent {
	private PluginManager2 manager;

	ServerStateListener(PluginManager2 manager) {
		this.manager = manager;
	}

	@Override
	public void onServerDisconnected() {
		List<TTPluginInfo> info = TTApiDelegate.getPlugins();
		for (final TTPluginInfo pi : info) {
			ITTPlugin plug = pi.getPlugin();
			if (plug == null) {
				continue;
			}

			plug.onDisconnect();
		}

	}

	@Override
	public void onServerConnected() {
		List<TTPluginInfo> info = TTApiDelegate.getPlugins();
		for (final TTPluginInfo pi : info) {
			ITTPlugin plug = pi.getPlugin();
			if (plug == null) {
				continue;
			}

			plug.onConnected();
		}
	}

}
