/*
 * Runnable that installs every pending config in the manager's upgradeConfigMap through
 * install4DownloadConfigSet with the flag false, logging each app id and enable flag first. It
 * iterates over a snapshot copy of the map's values, so changes to the map during installs do not
 * affect this pass. Afterwards it clears the manager's upgradeChecking flag, even when the map was
 * empty.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

class WifiCheckTask implements Runnable {
    final PluginManager2 manager;

    WifiCheckTask(PluginManager2 _manager) {
        manager = _manager;
    }

    @Override
    public void run() {
        if (!MapUtils.isEmpty(manager.upgradeConfigMap)) {
            List<PluginConfigSet> pluginConfigSetList = new ArrayList<>(manager.upgradeConfigMap.size());
            pluginConfigSetList.addAll(manager.upgradeConfigMap.values());
            for (PluginConfigSet config : pluginConfigSetList) {
                Log.v(manager.className,
                        "wifi-check-d appId: " + config.getAppId() + " Enable: " + config.isEnable());
                manager.install4DownloadConfigSet(config, false);
            }
        }
        manager.upgradeChecking.set(false);
    }
}
