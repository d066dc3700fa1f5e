/*
 * Refreshes the message adapter of the activity held by an AttachmentDownloadHandler; it is meant
 * to run on the UI thread.
 */
package unnamed;

class RefreshAdapterTask implements Runnable {
    final AttachmentDownloadHandler downloadHandler;

    RefreshAdapterTask(AttachmentDownloadHandler downloadHandler) {
        this.downloadHandler = downloadHandler;
    }

    @Override
    public void run() {
        downloadHandler.activity.messageAdapter.notifyDataSetChanged();
    }
}
