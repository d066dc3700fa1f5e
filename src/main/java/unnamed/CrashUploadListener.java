/*
 * Receives the result of uploading the collected crash files. On success, each uploaded local path
 * is reported with its map value through sendReportRequest. On failure, the whole collection pass
 * reruns after 30,000 ms via RetryCrashUploadTask.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CrashUploadListener implements UploadCallback3 {
	final UploadCrashReportsTask task;

	CrashUploadListener(UploadCrashReportsTask task) {
		this.task = task;
	}

	@Override
	public void onUploadProgress(String filePath, int uploadedCount, int totalCount) {

	}

	@Override
	public void onUploadSuccess(Map<String, String> sucFiles) {

		Log.i("CrashReporter", "upload crash report success");

		Iterator<String> iterator = sucFiles.keySet().iterator();

		String key;

		while (iterator.hasNext()) {
			key = iterator.next();

			task.collector.reporter.sendReportRequest(key, sucFiles.get(key));
		}
	}

	@Override
	public void onUploadFailure(List<String> filePaths, Map<String, String> uploadedFiles,
			List<String> failedFiles) {

		Log.e("CrashReporter", "upload crash report failed, retry later");

		task.collector.reporter.mainHandler.postDelayed(new RetryCrashUploadTask(this), 30 * 1000);
	}
}
