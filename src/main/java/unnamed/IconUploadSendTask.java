/*
 * Main-thread step that sends the prepared upload blob with code 20 and the upload task's
 * callback.
 */
package unnamed;

class IconUploadSendTask implements Runnable {
    final IconUploadTask task;
    final BlobRequest request;

    IconUploadSendTask(IconUploadTask task, BlobRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void run() {
        this.task.owner.sendRequest(20, this.request, this.task.callback);
    }
}
