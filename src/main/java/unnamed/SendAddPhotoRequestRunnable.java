/*
 * Sends the prepared AddNewPhotoRequest as command 111 through GuildAlbumManager; PhotoUploadTask
 * posts it so the send runs on the main thread.
 */
package unnamed;

class SendAddPhotoRequestRunnable implements Runnable {

    final PhotoUploadTask task;
    final AddNewPhotoRequest request;

    SendAddPhotoRequestRunnable(PhotoUploadTask task, AddNewPhotoRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void run() {
        this.task.listener.manager.sendRequest(111, this.request);
    }
}
