package unnamed;

class AttachmentDownloadCallback implements OperationCallback {
    final ChatMessageManager chatManager;
    final ResultCallback callback;
    final int type;
    final String url;
    final String name;
    final String path;
    final int size;

    AttachmentDownloadCallback(ChatMessageManager chatManager, ResultCallback resultCallback, int type, String url, String name, String path, int size) {
        this.chatManager = chatManager;
        this.callback = resultCallback;
        this.type = type;
        this.url = url;
        this.name = name;
        this.path = path;
        this.size = size;
    }

    /**
     * success is not read for the callback: the result task is posted whenever a callback exists
     * and carries the download's result code. The download listener is notified with success.
     */
    @Override
    public void onOperationResult(boolean success, Object... args) {
        if (this.callback != null) {
            this.chatManager.postToMainThread(new AttachmentDownloadFailTask(this));
        }
        this.chatManager.notifyAttachmentDownload(this.type, "", this.path, this.size, this.url, this.name, success);
    }
}
