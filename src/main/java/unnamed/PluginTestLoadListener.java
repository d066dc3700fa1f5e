/*
 * Plugin load listener that refreshes the test activity's list on four of its five events; a
 * failure changes nothing.
 */
package unnamed;

import com.rennonix.ga.client.PluginTestActivity;
import com.rennonix.ga.service.plugin.IPluginLoadEvent;

/**
 * Reloads the plugin list of PluginTestActivity whenever a plugin becomes ready, is loaded, or
 * changes state.
 */
public class PluginTestLoadListener implements IPluginLoadEvent {
    final PluginTestActivity activity;

    public PluginTestLoadListener(PluginTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPluginLoaded(int pluginId, int errcode) {
        reload();
    }

    @Override
    public void onPluginIsReady(int pluginId) {
        reload();
    }

    /**
     * A failed plugin leaves the shown list as it is.
     */
    @Override
    public void onPluginIsFail(int pluginId) {
    }

    @Override
    public void onPluginOnOff(int pluginId) {
        reload();
    }

    @Override
    public void onPluginStatusChange(int pluginId) {
        reload();
    }

    private void reload() {
        // getReadyPlugins runs first, so the adapter copies the config map only after that call
        // has finished with it.
        activity.getReadyPlugins();
        activity.pluginAdapter.setItems(activity.pluginConfigMap.values());
    }
}
