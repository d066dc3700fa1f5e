/*
 * Handles one plugin's config download and reports back through a shared CountDownLatch and a
 * one-element failure flag. Success parses the file into a PluginConfigSet, installs it, deletes
 * the file and saves the URL for the appId. A parse or download failure marks the plugin
 * CONFIG_FAIL, notifies status listeners and sets failedFlag[0].
 */
package unnamed;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.util.concurrent.CountDownLatch;

class SingleConfigDownloadHandler extends AsyncHttpRequestHandler {
	private PluginManager2 manager;
	int appId;
	String url;
	CountDownLatch latch;
	/**
	 * One-element array so a value set here stays visible to whoever passed it in; it is only ever
	 * set to true.
	 */
	boolean[] failedFlag;
	SingleConfigDownloadHandler(PluginManager2 manager, int appId, String url,
			CountDownLatch latch, boolean[] failedFlag) {
		this.manager = manager;
		this.appId = appId;
		this.url = url;
		this.latch = latch;
		this.failedFlag = failedFlag;
	}

	@Override
	public void onSuccess(AsyncHttpRequest request) {
		String dataPath = request.getFilePath();
		File configFile = new File(dataPath);
		PluginConfigSet singleConfig = PluginConfigSet.loadFromFile(configFile);
		// loadFromFile returning null is treated as a parse failure; the downloaded file is not
		// deleted on this path.
		if (singleConfig == null) {
			Log.e(manager.className, "parse single config %d error, url %s",
					appId, url);
			manager.getStatus(appId).markConfigFail();
			manager.notifyPluginStatusChange(appId);
			manager.notifyPluginConfigIsFail(appId);
			failedFlag[0] = true;
			latch.countDown();
		} else {
			manager.install4DownloadConfigSet(singleConfig, false);
			configFile.delete();
			manager.saveSingleConfigPluginUrlToPreference(appId, url);
			latch.countDown();
		}
	}

	@Override
	public void onFailure(AsyncHttpRequest request, Throwable error) {
		Log.e(manager.className, "download appId %d server config [%s] fail",
				appId, request.getUrl());
		Log.e(manager.className, error);
		manager.getStatus(appId).markConfigFail();
		manager.notifyPluginStatusChange(appId);
		failedFlag[0] = true;
		// Each of the three outcomes ends by counting the latch down once, so a caller awaiting it
		// is released on success and on both failures.
		latch.countDown();
	}
}
