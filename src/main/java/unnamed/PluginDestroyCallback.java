/*
 * Callback handed to a plugin through PluginCallbacks. When the plugin reports onDestroy, it looks
 * up that appId's TTPluginInfo, releases the plugin instance and clears PluginManager's inflater
 * cache.
 */
package unnamed;

import com.rennonix.ga.plugin.IPluginCallback;
import com.rennonix.ga.plugin.TTApiDelegate;
import com.rennonix.ga.plugin.TTPluginInfo;

final class PluginDestroyCallback implements IPluginCallback {
    private int appId;

    PluginDestroyCallback(int appId) {
        this.appId = appId;
    }

    @Override
    public void onDestroy() {
        TTPluginInfo pluginInfo = TTApiDelegate.getPlugin(appId);
        pluginInfo.getPlugin().release();
        PluginManager.clearInflaterCache();
    }
}
