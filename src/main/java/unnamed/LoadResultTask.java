/*
 * Posted to the main thread by PluginLoadTask. It hands the load result code, an empty message and
 * the plugin's appId to the caller's ResultCallback.
 */
package unnamed;

class LoadResultTask implements Runnable {
    private final PluginLoadTask loadTask;
    final ResultCallback resultCallback;
    final int result;

    LoadResultTask(PluginLoadTask pluginLoadTask,
                   ResultCallback resultCallback, int result) {
        loadTask = pluginLoadTask;
        this.resultCallback = resultCallback;
        this.result = result;
    }

    public void run() {
        resultCallback.onResult(result, "", loadTask.appId);
    }
}
