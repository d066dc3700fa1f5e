/*
 * Uploads the single archive with FileDownloader.uploadFiles and leaves deletion and reporting to
 * LogUploadListener.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

class LogZipUploadTask implements Runnable {
    final LogUploadTask task;
    final String zipPath;
    /**
     * Used only in the debug log line in run.
     */
    final List filePaths;

    LogZipUploadTask(LogUploadTask task, String zipPath, List filePaths) {
        this.task = task;
        this.zipPath = zipPath;
        this.filePaths = filePaths;
    }

    public void run() {
        List<String> zipFiles = new ArrayList<String>();
        zipFiles.add(zipPath);
        Log.d(task.reporter.className, "will upload log:" + filePaths + ", zip:" + zipPath);
        FileDownloader.uploadFiles(zipFiles, new LogUploadListener(this));
    }
}
