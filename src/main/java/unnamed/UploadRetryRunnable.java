/*
 * Runs one retry of the local game upload on the main handler: it raises the uploader's retry
 * count, logs it, then uploads the current cache again.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class UploadRetryRunnable implements Runnable {

    final LocalGameUploader uploader;

    UploadRetryRunnable(LocalGameUploader task) {
        super();
        uploader = task;
    }

    @Override
    public void run() {
        uploader.retryCount++;
        Log.d(uploader.TAG, "retry " + uploader.currentRetryCount() + " times.");
        uploader.doUploadLocalGame();
    }

}
