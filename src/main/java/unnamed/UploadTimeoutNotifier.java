/*
 * Tells the upload caller about a failure with code -1 and a fixed message string; PhotoUploadTask
 * posts it only when a callback exists.
 */
package unnamed;

class UploadTimeoutNotifier implements Runnable {

    final PhotoUploadTask task;

    UploadTimeoutNotifier(PhotoUploadTask photoUploadTask) {
        this.task = photoUploadTask;
    }

    @Override
    public void run() {
        this.task.listener.callback.onResult(-1, "\u4e0a\u4f20\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5");
    }
}
