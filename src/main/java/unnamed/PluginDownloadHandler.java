/*
 * Completes a plugin APK download. On success it checks the downloaded file's head MD5 against the
 * plugin config; a matching file is copied to its target path and the plugin is marked ready and
 * needing upgrade, while a mismatch marks the download failed. A network failure also marks it
 * failed. In every case the manager's per-plugin download flag and status are updated, status
 * listeners are notified, and then either config-ready or config-fail listeners for that appId are
 * notified.
 */
package unnamed;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.FileMD5CheckUtils;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;

import java.io.File;

class PluginDownloadHandler extends AsyncHttpRequestHandler {
	int appId;
	String url;
	PluginConfig config;
	private PluginManager2 manager;
	private File targetFile;

	PluginDownloadHandler(PluginManager2 manager, int appId, String apkUrl,
			PluginConfig pluginConfig, File targetFile) {
		this.manager = manager;

		this.appId = appId;
		url = apkUrl;
		config = pluginConfig;
		this.targetFile = targetFile;
	}

	@Override
	public void onSuccess(AsyncHttpRequest request) {
		Log.i(manager.className, "plugin %d download success, %s", appId, url);
		final File tempFile = new File(request.getFilePath());
		final boolean md5Ok = FileMD5CheckUtils.checkFileHeadMD5(config.getMd5(), tempFile);
		if (!md5Ok) {
			Log.w(manager.className, "plugin %d apk check md5 fail", appId);
			manager.setDownloadPluginFailed(appId);
			manager.getStatus(appId).markDownloadFailed();
		} else {
			FileUtils.copyFile(tempFile.getAbsolutePath(), targetFile.getPath());
			Log.d(manager.className, "plugin file final %s", targetFile.getPath());
			// markReady sets loadable and READY, then markNeedUpgrade overwrites the status. The
			// plugin is left loadable with NEED_UPGRADE as its status.
			manager.getStatus(appId).markReady(true);
			manager.getStatus(appId).markNeedUpgrade();
			manager.setDownloadPluginSuccess(appId);
		}
		// Deleted on both paths, and only after the copy, so on success the verified bytes already
		// live at targetFile.
		tempFile.delete();
		manager.notifyPluginStatusChange(appId);
		// The status-change notice goes out before the ready or fail notice, so listeners reacting
		// to readiness see the updated status.
		if (md5Ok) {
			manager.notifyPluginConfigIsReady(appId);
		} else {
			manager.notifyPluginConfigIsFail(appId);
		}
	}

	/**
	 * No verified file exists here, so nothing is copied. The same failed marks and fail notices
	 * as an MD5 mismatch are raised.
	 */
	@Override
	public void onFailure(AsyncHttpRequest request, Throwable error) {
		Log.e(manager.className, "download plugin %d fail %s", appId, url);
		Log.e(manager.className, error);
		manager.getStatus(appId).markDownloadFailed();
		manager.setDownloadPluginFailed(appId);
		manager.notifyPluginStatusChange(appId);
		manager.notifyPluginConfigIsFail(appId);
	}
}
