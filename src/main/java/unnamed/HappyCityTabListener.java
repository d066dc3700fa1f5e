/*
 * Plugin event listener that, when plugin 11 switches tabs, applies that tab index as the area
 * style of HappyCityFragment's title bar.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.happycity.HappyCityFragment;
import com.rennonix.ga.service.plugindelegate.IPluginEvent;

public class HappyCityTabListener implements IPluginEvent {
    final HappyCityFragment fragment;

    public HappyCityTabListener(HappyCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabIndexChange(int pluginId, int index) {
        // Tab changes from other plugins are ignored.
        if (pluginId == 11) {
            // The title bar may not exist yet; the change is then only logged as an error and not
            // applied later.
            if (fragment.titleBar == null) {
                Log.e(HappyCityFragment.getLogTag(fragment), "%d tab changed %d, but title bar is null",
                        pluginId, index);
            } else {
                Log.i(HappyCityFragment.getLogTag(fragment), "Tab Change %d", index);
                fragment.titleBar.applyAreaStyle(index);
            }
        }
    }
}
