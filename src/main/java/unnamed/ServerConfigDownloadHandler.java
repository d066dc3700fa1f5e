/*
 * Finishes the config download that ConfigUrlUpdateTask starts. On success the file is renamed to
 * server.conf in the plugin directory and config-ready listeners are notified. A failed rename or
 * a failed download sets CONFIG_FAIL, sends a status change for 11 and notifies config-fail
 * listeners.
 */
package unnamed;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;

import java.io.File;

class ServerConfigDownloadHandler extends AsyncHttpRequestHandler {
	ConfigUrlUpdateTask task;
	ServerConfigDownloadHandler(ConfigUrlUpdateTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(AsyncHttpRequest request) {
		Log.i(task.manager.className, "get server config url success");
		File serverConfigFile = new File(request.getFilePath());
		File localConfigFile = new File(AppConfig.getFileConfig().getAppPluginDirPath(), "server.conf");
		boolean isRename = serverConfigFile.renameTo(localConfigFile.getAbsoluteFile());
		if (isRename) {
			if (task.manager.checkServerPluginUrl(localConfigFile)) {
				// The URL is adopted and saved under plugin_config_url in pref_plugin only when
				// checkServerPluginUrl accepts the file. A rejected config keeps the old URL, so a
				// later ConfigUrlUpdateTask with this URL downloads it again.
				task.manager.pluginConfigUrl = task.url;
				ResourceHelper.getPreferencesProxy("pref_plugin").putString("plugin_config_url", task.url);
			}
			task.manager.notifyAllPluginConfigIsReady();
		} else {
			Log.e(task.manager.className, "save server config fail, can not use any plugin");
			task.manager.managerState = ManagerState.CONFIG_FAIL;
			task.manager.notifyPluginStatusChange(11);
			task.manager.notifyAllPluginConfigIsFail();
		}
	}

	@Override
	public void onFailure(AsyncHttpRequest request, Throwable error) {
		Log.e(task.manager.className, "download server plugin config [%s], failed", task.url);
		Log.e(task.manager.className, error);
		task.manager.managerState = ManagerState.CONFIG_FAIL;
		task.manager.notifyPluginStatusChange(11);
		task.manager.notifyAllPluginConfigIsFail();
	}
}
