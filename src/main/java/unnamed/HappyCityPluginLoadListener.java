/*
 * Plugin-load listener for HappyCityFragment that only reacts to status changes of plugin 11 by
 * refreshing the fragment's display status; the other load events are ignored.
 */
package unnamed;

import com.rennonix.ga.client.happycity.HappyCityFragment;
import com.rennonix.ga.service.plugin.IPluginLoadEvent;

public class HappyCityPluginLoadListener implements IPluginLoadEvent {

    public HappyCityPluginLoadListener(HappyCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPluginIsFail(int pluginId) {
    }

    @Override
    public void onPluginIsReady(int pluginId) {

    }

    @Override
    public void onPluginLoaded(int pluginId, int versionCode) {

    }

    @Override
    public void onPluginStatusChange(int pluginId) {
        // Status changes of any other plugin are ignored.
        if (pluginId == 11) {
            HappyCityFragment.refreshDisplayStatus(fragment);
        }
    }

    @Override
    public void onPluginOnOff(int pluginId) {

    }

    final HappyCityFragment fragment;
}
