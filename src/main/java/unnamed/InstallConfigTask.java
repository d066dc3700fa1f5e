/*
 * Runnable that installs one plugin config set through the manager's install4DownloadConfigSet
 * with the flag true, whereas WifiCheckTask passes false.
 */
package unnamed;

class InstallConfigTask implements Runnable {
    final PluginManager2 manager;
    final PluginConfigSet pluginConfig;

    InstallConfigTask(PluginManager2 _manager, PluginConfigSet _pluginConfig) {
        manager = _manager;
        pluginConfig = _pluginConfig;
    }

    @Override
    public void run() {
        manager.install4DownloadConfigSet(pluginConfig, true);
    }
}
