/*
 * Reports a failed upload setup to the caller as -100006; PhotoUploadCallback posts it only when
 * its callback exists.
 */
package unnamed;

class UploadFailedNotifier implements Runnable {
    final PhotoUploadCallback listener;

    UploadFailedNotifier(PhotoUploadCallback reqId) {
        this.listener = reqId;
    }

    @Override
    public void run() {
        this.listener.callback.onResult(-100006, "");
    }
}
