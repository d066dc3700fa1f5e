/*
 * Handles the server's answer to a crash report request: code 0 deletes the local report or
 * archive, and any other code reposts the same request through RetryReportTask after 30,000 ms on
 * mainHandler.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.io.File;

class ReportSendCallback extends ResultCallback {
	final CrashReporter2 reporter;
	final String filePath;
	/**
	 * Holds the filename passed to sendReportRequest, which RetryReportTask sends back as that
	 * argument.
	 */
	final String crashTime;

	ReportSendCallback(CrashReporter2 reporter, Object param, String filePath,
			String crashTime) {
		super(param);
		this.reporter = reporter;

		this.filePath = filePath;
		this.crashTime = crashTime;
	}

	@Override
	public void onResult(int errCode, String errMsg, Object... data) {

		Log.i("CrashReporter", "sendReportRequest code " + errCode + " msg "
				+ errMsg);

		if (errCode == 0) {
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
		} else {
			Log.e("CrashReporter", "send report failed, retry later");

			reporter.mainHandler.postDelayed(
					new RetryReportTask(ReportSendCallback.this), 30 * 1000);
		}
	}
}
