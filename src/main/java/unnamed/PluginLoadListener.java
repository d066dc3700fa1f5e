/*
 * Listens to plugin load events for the home badge controller. It only logs the id of a plugin
 * that becomes ready, under the controller's tag. Failure, load, on/off and status-change events
 * are ignored.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.plugin.IPluginLoadEvent;

class PluginLoadListener
        implements IPluginLoadEvent
{
    final HomeMessageBadgeController holder;

    PluginLoadListener(HomeMessageBadgeController holder)
    {
        this.holder = holder;
    }

    public void onPluginIsFail(int pluginId)
    {
    }

    public void onPluginIsReady(int pluginId)
    {
        Log.i(holder.tag, "onPluginReady %d", new Object[]{
                Integer.valueOf(pluginId)
        });
    }

    public void onPluginLoaded(int pluginId, int errcode)
    {
    }

    public void onPluginOnOff(int pluginId)
    {
    }

    public void onPluginStatusChange(int pluginId)
    {
    }
}
