/*
 * Handles the result of a config-file download. On success it compares the downloaded file with
 * the descriptor's value using FileMD5CheckUtils; for the "UriConfig" entry it then loads the file
 * into the URI config cache, and "PluginConfig" or any other name gets no action. Failures and MD5
 * mismatches are only logged.
 */
package unnamed;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.FileMD5CheckUtils;
import com.rennonix.ga.base.util.Log;

class ConfigDownloadHandler extends AsyncHttpRequestHandler {
	/**
	 * Local path of the downloaded file, used both as the MD5 check target and as the file to
	 * load.
	 */
	final String configName;
	final GroupInfoDto clientFile;
	final OperationActivityManager manager;

	ConfigDownloadHandler(OperationActivityManager manager,
			final String configName, GroupInfoDto clientFile) {
		this.manager = manager;
		this.configName = configName;
		this.clientFile = clientFile;
	}

	@Override
	public void onSuccess(AsyncHttpRequest request) {
		Log.d(manager.className, "onSuccess" + configName + "; " + request.getUrl());
		// On a mismatch the file is left where it is and the URI config cache is unchanged.
		if (FileMD5CheckUtils.checkFileMD5(clientFile.value,
				configName)) {
			if ("UriConfig".equals(clientFile.name)) {
				manager.activityCache.loadUriConfigList(configName);
			} else if ("PluginConfig".equals(clientFile.name)) {
				// nothing to do for plugin config
			}
		} else {
			Log.w(manager.className, "config md5 invalid");
		}
	}

	@Override
	public void onFailure(AsyncHttpRequest request, Throwable e) {
		Log.d(manager.className, "onFailure:" + configName + "; " + request.getUrl());
	}
}
