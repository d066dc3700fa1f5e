package unnamed;

/**
 * The thumbnail of a local attachment was made again and saved: the caller and the listeners get
 * both paths, as when both files exist.
 */
class DownloadAttachmentCallback implements OperationCallback, Runnable {
    final ChatMessageManager chatManager;
    final ResultCallback callback;
    final ChatMessage message;
    final String attachmentPath;
    final String account;

    DownloadAttachmentCallback(ChatMessageManager chatManager, ResultCallback callback, ChatMessage message,
            String attachmentPath, String account) {
        this.chatManager = chatManager;
        this.callback = callback;
        this.message = message;
        this.attachmentPath = attachmentPath;
        this.account = account;
    }

    @Override
    public void onOperationResult(boolean success, Object... results) {
        chatManager.postToMainThread(this);
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(0, "", message.thumbPath, attachmentPath, true);
        }
        chatManager.notifyAttachmentDownload(0, "", account, message.subIndex, message.thumbPath, attachmentPath, false);
    }
}
