/*
 * Runs on a worker thread to gather crash files from the CrashReport folder under the log
 * directory into the collected list that CrashReporter2.uploadCrashReportIfNeeded supplied. It
 * first takes every existing .zip. It then turns each CrashReport_ file into a CrashZip_ archive
 * holding that report plus the log file named on its first line. When the pass ends it hands an
 * UploadCrashReportsTask to reporter.postToMainThread, and that task reads the same list.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class CrashFileCollector implements Runnable {
	final CrashReporter2 reporter;
	final List collected;

	CrashFileCollector(CrashReporter2 reporter, List collected) {
		this.reporter = reporter;
		this.collected = collected;
	}

	public void run() {
		int i;

		String path = Log.getLogDir() + File.separator + "CrashReport";
		File crashDir = new File(path);

		// The zips are listed before any new archive is made, so an archive created below is added
		// once, not twice.
		File[] files = crashDir.listFiles(new ZipFileFilter(this));

		if (files != null && files.length > 0) {

			int count = files.length;
			i = 0;

			File file;
			for (; i < count; i++) {
				file = files[i];

				collected.add(file.getAbsolutePath());
			}

		}

		File[] reportFiles = crashDir.listFiles(new CrashReportFileFilter(this));

		if (reportFiles != null && reportFiles.length > 0) {

			int count = reportFiles.length;
			i = 0;

			File file;
			for (; i < count; i++) {
				file = reportFiles[i];

				BufferedReader reader = null;
				try {
					reader = new BufferedReader(new FileReader(file));
					// saveCrashReport writes the log path as the first line; a null line or a
					// missing log file just leaves the log out of the archive.
					String logPath = reader.readLine();

					List<String> zipList = new ArrayList<String>();

					if (logPath != null) {

						File logFile = new File(logPath);
						if (logFile.exists()) {

							zipList.add(logPath);
						}
					}

					zipList.add(file.getAbsolutePath());

					// For .../CrashReport/CrashReport_ABC the suffix starts 12 characters past the
					// last CrashReport_, giving ABC and the archive CrashZip_ABC.zip.
					String fileName = file.getAbsolutePath().substring(file.getAbsolutePath()
							.lastIndexOf("CrashReport_") + "CrashReport".length() + 1);

					String zipPath = path + File.separator + "CrashZip_" + fileName + ".zip";

					if (ZipUtils.zipFiles(zipList, zipPath)) {

						collected.add(zipPath);

						file.delete();
					} else {

						collected.add(file.getAbsolutePath());
					}

				} catch (IOException e) {
					e.printStackTrace();

					collected.add(file.getAbsolutePath());
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

		}

		reporter.postToMainThread(new UploadCrashReportsTask(this));
	}
}
