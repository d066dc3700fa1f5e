/*
 * Process-wide cache holding one IPluginCallback per appId: a PluginDestroyCallback created on
 * first request and reused afterwards. Both methods lock the class, so lookup and insert happen as
 * one step. After clearCallbacks, the next request creates fresh callbacks.
 */
package unnamed;

import com.rennonix.ga.plugin.IPluginCallback;

import java.util.HashMap;
import java.util.Map;

public class PluginCallbacks {

    private static Map<Integer, IPluginCallback> callbacks = new HashMap<Integer, IPluginCallback>();

    public synchronized static IPluginCallback getCallback(int appId) {
        IPluginCallback callback = callbacks.get(appId);
        if(callback==null){
            callback = new PluginDestroyCallback(appId);
            callbacks.put(appId, callback);
        }
        return callback;
    }

    public synchronized static void clearCallbacks() {
        callbacks.clear();
    }

}
