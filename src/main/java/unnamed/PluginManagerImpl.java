/*
 * PluginManager2 subclass that loads plugins off the calling thread. It pairs a per-appId callback
 * map, created in init and cleared in uninit, with a thread pool running PluginLoadTasks.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PluginManagerImpl extends PluginManager2 {

    Map<Integer, ResultCallback> loadCallbacks;
    /**
     * A SynchronousQueue holds no tasks, so each execute hands off to an idle thread or starts a
     * new one. One core thread stays alive, extra threads exit after two idle minutes, and true
     * makes hand-offs FIFO.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 2L, TimeUnit.MINUTES,
            new SynchronousQueue<Runnable>(true));

    public PluginManagerImpl(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        loadCallbacks = new HashMap<>();
    }

    @Override
    public void uninit() {
        super.uninit();
        loadCallbacks.clear();
    }

    @Override
    public void loadPlugin(Context context, int appId, ResultCallback callback) {
        Log.i(className, "loadPlugin %d", appId);

        // Stored before submitting so the task can find it. A second call for the same appId
        // before the task runs replaces the earlier callback.
        loadCallbacks.put(appId, callback);

        executor.execute(new PluginLoadTask(this, appId, context));
    }

}
