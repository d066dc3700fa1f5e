/*
 * Background job that loads one plugin for PluginManagerImpl's executor. It waits on the manager
 * for the appId, then removes and takes the pending ResultCallback. A disabled plugin gets a
 * NotEnabledCallbackTask. Otherwise loadPluginInternal runs, and a LoadResultTask carries 0 on
 * success or -101001 if any exception was thrown. Both results go out through postToMainThread and
 * are skipped when no callback was registered.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

class PluginLoadTask implements Runnable {
    private final PluginManagerImpl manager;
    int appId;
    Context context;

    PluginLoadTask(PluginManagerImpl manager2, int appId, Context context) {
        manager = manager2;
        this.appId = appId;
        this.context = context;
    }

    public void run() {
        manager.waitAppId(appId);
        final ResultCallback resultCallback = manager.loadCallbacks.remove(appId);

        // is enable
        if (!manager.isPluginEnable(appId)) {
            Log.w(manager.className, "plugin %d not enable", appId);
            if (resultCallback != null)
                manager.postToMainThread(new NotEnabledCallbackTask(this, resultCallback));
            return;
        }

        // init plugin
        int result = 0;
        try {
            manager.loadPluginInternal(context, appId);
        } catch (Exception e) {
            Log.e(manager.className, e);
            result = -101001;
        }
        // invoke callback
        if (resultCallback != null)
            manager.postToMainThread(new LoadResultTask(this, resultCallback, result));
    }
}
