/*
 * Handles the end of one upload in a FileUploader batch and drives the next step. On success it
 * records the returned key, then either uploads the next index or reports success once nothing is
 * pending. On failure it ends the task and reports this path, plus every still-pending path, as
 * failed.
 */
package unnamed;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.rennonix.ga.base.util.Log;

import org.json.JSONObject;

class UploadCompletionHandler implements UpCompletionHandler {
    final UploadCallback3 callback;
    final int index;
    final String path;
    final FileUploader task;

    UploadCompletionHandler(FileUploader task, String path, UploadCallback3 callback, int index) {
        this.task = task;
        this.path = path;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Once the task has finished or been cancelled, later results are dropped, so a batch
        // reports success or failure at most once.
        if (!this.task.cancelled) {
            Log.d("HttpManager", "upload path [%s]  result[%s]", new Object[]{this.path, info.toString()});
            this.task.pendingPaths.remove(this.path);
            if (info.isOK()) {
                this.task.uploadedUrls.put(this.path, response.optString("key"));
                // With 3 files, for example, after the second succeeds one remains, so progress
                // reads 2 of 3 and index 2 is uploaded next.
                int leftCount = this.task.pendingPaths.size();
                this.task.notifyProgress(this.callback, this.path, leftCount, this.task.filePaths.size());
                if (leftCount == 0) {
                    // Marking the task cancelled on success too means that any stray callback is
                    // ignored.
                    this.task.cancelled = true;
                    this.task.notifySuccess(this.callback, this.task.uploadedUrls);
                    return;
                }
                this.task.uploadFile(this.index + 1, this.callback);
                return;
            }
            this.task.cancelled = true;
            this.task.failedPaths.add(this.path);
            // The failing path was already removed from pendingPaths above, so it appears only
            // once in failedPaths.
            for (String path : this.task.pendingPaths) {
                this.task.failedPaths.add(path);
            }
            this.task.notifyFailure(this.callback, this.task.filePaths, this.task.uploadedUrls, this.task.failedPaths);
        }
    }
}
