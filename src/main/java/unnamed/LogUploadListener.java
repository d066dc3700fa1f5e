/*
 * Ends a log upload by deleting the local archive whether the upload succeeded or failed. Success
 * sends kind 0 with the values of the result map as file entries; failure sends kind 1 with none.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LogUploadListener implements UploadCallback3 {
    final LogZipUploadTask task;

    LogUploadListener(LogZipUploadTask task) {
        this.task = task;
    }

    @Override
    public void onUploadFailure(List<String> filePaths,
            Map<String, String> uploadedFiles, List<String> failedFiles) {

        Log.i(task.task.reporter.className, "upload log fail");

        new File(task.zipPath).delete();

        task.task.reporter.sendUploadLogRequest(1, null);
    }

    @Override
    public void onUploadProgress(String filePath, int uploadedCount, int totalCount) {
    }

    @Override
    public void onUploadSuccess(Map<String, String> sucFiles) {

        Log.i(task.task.reporter.className, "upload log succ");

        // Copies the map values into a list for sendUploadLogRequest.
        ArrayList urls = new ArrayList(sucFiles.values());

        new File(task.zipPath).delete();

        task.task.reporter.sendUploadLogRequest(0, urls);
    }
}
