package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.plugin.IPluginLoadEvent;

/**
 * Only the ready event is acted on, and only by logging. Failure, load, on/off and status changes
 * are ignored.
 */
class PluginLoadListener
        implements IPluginLoadEvent
{
    final HomeMessageBadgeController holder;

    PluginLoadListener(HomeMessageBadgeController homemessagebadgecontroller)
    {
        holder = homemessagebadgecontroller;
    }

    public void onPluginIsFail(int i)
    {
    }

    public void onPluginIsReady(int i)
    {
        Log.i(holder.tag, "onPluginReady %d", new Object[]{
                Integer.valueOf(i)
        });
    }

    public void onPluginLoaded(int i, int j)
    {
    }

    public void onPluginOnOff(int i)
    {
    }

    public void onPluginStatusChange(int i)
    {
    }
}
