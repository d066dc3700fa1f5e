/*
 * Runnable that cancels the download for one URL when the cancel request is made off the main
 * looper.
 */
package unnamed;

final class CancelDownloadTask implements Runnable {

    final String taskUrl;

    CancelDownloadTask(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    @Override
    public void run() {
        GameDownloadManager4.cancelDownload(taskUrl);
    }
}
