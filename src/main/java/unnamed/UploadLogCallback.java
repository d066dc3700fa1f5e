/*
 * Only logs the code and message of the command 163 answer; no retry or cleanup follows.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class UploadLogCallback extends ResultCallback {
	final CrashReporter2 reporter;

	UploadLogCallback(CrashReporter2 reporter, Object owner) {
		super(owner);
		this.reporter = reporter;
	}

	@Override
	public void onResult(int errCode, String errMsg, Object... data) {
		Log.i(reporter.className, "sendUploadLogRequest " + errCode + " "
				+ errMsg);

	}
}
