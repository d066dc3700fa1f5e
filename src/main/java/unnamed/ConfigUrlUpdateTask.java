/*
 * Reacts to a newly received plugin config URL by checking it against the manager's stored
 * pluginConfigUrl. If the URL is unchanged or does not start with "http", the manager becomes
 * ALL_READY, rechecks local plugin status and notifies config-ready listeners. Otherwise the
 * manager becomes INITIALIZING and the config is downloaded to temp.conf in the plugin directory.
 * ServerConfigDownloadHandler then finishes the work using this task's url and manager.
 */
package unnamed;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.Log;

import java.io.File;

class ConfigUrlUpdateTask implements Runnable{
	String url;
	PluginManager2 manager;
	ConfigUrlUpdateTask(PluginManager2 manager, String pluginConfigUrl) {
		this.manager = manager;
		url = pluginConfigUrl;
	}

	public void run() {
		Log.d(manager.className, "onPluginConfigUrl [%s]", url);
		Log.d(manager.className, "localConfig url   [%s]",
				manager.pluginConfigUrl);
		if (manager.pluginConfigUrl.equals(url)) {
			Log.d(manager.className, "no plugin config changed");
			manager.managerState = ManagerState.ALL_READY;
			manager.checkAllLocalStatus();
			manager.notifyAllPluginConfigIsReady();
		} else if (!url.startsWith("http")) {
			Log.d(manager.className, "config invalid %s", url);
			manager.managerState = ManagerState.ALL_READY;
			manager.checkAllLocalStatus();
			manager.notifyAllPluginConfigIsReady();
		} else {
			manager.managerState = ManagerState.INITIALIZING;
			File dest = new File(AppConfig.getFileConfig()
					.getAppPluginDirPath(), "temp.conf");
			// Any leftover temp.conf is removed before the download is started with this path as
			// its destination.
			dest.delete();
			FileDownloader.download(url, dest.getAbsolutePath(),
					new ServerConfigDownloadHandler(this));
			manager.tryCheckUpgradeAndDownload(null);
		}
	}
}
