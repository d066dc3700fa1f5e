/*
 * Facade over a PluginInstance. When loading or building a Fragment, it gives the plugin the
 * shared per-appId delegate and callback from PluginDelegateCache and PluginCallbacks, so every
 * call for an appId sees the same objects. It forwards jump requests, and release frees the
 * instance and clears PluginManager's inflater cache.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.rennonix.ga.plugin.ITTPlugin;

public class PluginWrapper {

    private PluginInstance pluginInfo;

    protected PluginWrapper(PluginInstance pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    public void load2(Context context) {
        pluginInfo.getPlugin().load(context, PluginDelegateCache.getDelegate(pluginInfo.getAppId()),
            PluginCallbacks.getCallback(pluginInfo.getAppId()));
    }

    public Fragment getFragment() {
        return pluginInfo.getPlugin().loadFragment(
            PluginDelegateCache.getDelegate(pluginInfo.getAppId()),
            PluginCallbacks.getCallback(pluginInfo.getAppId()));
    }

    public void jumpTo(Context context, int mode, String extra) {
        pluginInfo.getPlugin().toJump(context, mode, extra);
    }

    public void release() {
        pluginInfo.releasePlugin();
        PluginManager.clearInflaterCache();
    }

    protected ITTPlugin getPlugin() {
        return pluginInfo.getPlugin();
    }
}
