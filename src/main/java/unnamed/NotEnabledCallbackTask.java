/*
 * Posted to the main thread when the requested plugin is not enabled. It reports the fixed code
 * -101004 with an empty message and, unlike LoadResultTask, passes no appId.
 */
package unnamed;

class NotEnabledCallbackTask implements Runnable {
    private final PluginLoadTask loadTask;
    final ResultCallback resultCallback;

    NotEnabledCallbackTask(PluginLoadTask pluginLoadTask, ResultCallback resultCallback) {
        loadTask = pluginLoadTask;
        this.resultCallback = resultCallback;
    }

    public void run() {
        this.resultCallback.onResult(-101004, "");
    }
}
