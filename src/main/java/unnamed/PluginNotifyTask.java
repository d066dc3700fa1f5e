/*
 * Delivers a pushed binary payload to the plugin for appId by calling its onNotify with 0, 0, null
 * and the payload bytes. It returns without action when TTApiDelegate has no plugin info for that
 * appId.
 */
package unnamed;

import com.rennonix.ga.plugin.ITTPlugin;
import com.rennonix.ga.plugin.TTApiDelegate;
import com.rennonix.ga.plugin.TTPluginInfo;

class PluginNotifyTask implements Runnable {
	private PluginManager2 manager;
	int appId;
	BinaryPayload notifyInfo;

	PluginNotifyTask(PluginManager2 manager, int appId,
			BinaryPayload notifyInfo) {
		this.manager = manager;
		this.appId = appId;
		this.notifyInfo = notifyInfo;
	}

	public void run() {
		TTPluginInfo pluginInfo = TTApiDelegate.getPlugin(appId);
		if (pluginInfo == null) {
			return;
		}

		ITTPlugin plugin = pluginInfo.getPlugin();
		plugin.onNotify(0, 0, null, notifyInfo.payload);
	}

}
