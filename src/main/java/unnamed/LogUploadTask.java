/*
 * Runs on a ThreadUtils thread for a pull-log push. It flushes the log, gathers main_, net_ and
 * subfolder files, and zips them into lup under the log directory. It then either reports kind 3
 * or 2, or posts a LogZipUploadTask to start the upload.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LogUploadTask implements Runnable {
    final CrashReporter2 reporter;
    final File logDir;
    final String startDate;
    final String endDate;
    final boolean forceUpload;

    LogUploadTask(CrashReporter2 reporter, File logDir, String startDate, String endDate, boolean forceUpload) {
        this.reporter = reporter;
        this.logDir = logDir;
        this.startDate = startDate;
        this.endDate = endDate;
        this.forceUpload = forceUpload;
    }

    public void run() {
        // Flushing first puts the newest entries into the files that get zipped.
        Log.forceFlush();

        List<String> filePaths = new ArrayList<String>();

        reporter.getLogFilePath(logDir, "main_", filePaths, startDate, endDate);
        reporter.getLogFilePath(logDir, "net_", filePaths, startDate, endDate);
        reporter.getLogSubDirPath(logDir, filePaths);

        if (filePaths.size() == 0) {
            reporter.sendUploadLogRequest(3, null);
            return;
        }

        String savePath = Log.getLogDir() + File.separator + "lup";

        File saveFile = new File(savePath);

        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }

        // The millisecond clock names the archive; getLogSubDirPath skips lup, so archives are
        // never zipped again.
        final String zipPath = savePath + File.separator
                + System.currentTimeMillis() + ".zip";

        if (ZipUtils.zipFiles(filePaths, zipPath)) {

            NetworkType type = ManagerProxy.getManager(INetworkManager.class)
                    .getNetworkState();

            // Large archives are not uploaded over mobile networks unless forced
            if (!forceUpload && type != NetworkType.WIFI && new File(zipPath).length() > 1024 * 1024) {

                // The 1,048,576 byte limit applies to any network state but WIFI; the archive is
                // removed and kind 2 sent instead.
                reporter.sendUploadLogRequest(2, null);

                new File(zipPath).delete();

                return;
            }

            reporter.postToMainThread(new LogZipUploadTask(this, zipPath, filePaths));
        }
    }
}
