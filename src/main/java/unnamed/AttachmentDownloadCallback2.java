package unnamed;

/**
 * The download record is saved: the message is kept under its key until the answer arrives, and
 * the download is requested.
 */
class AttachmentDownloadCallback2 implements DownloadCallback3, Runnable {
    final ChatMessageManager chatManager;
    final String key;
    final ChatMessage message;
    final ResultCallback callback;

    AttachmentDownloadCallback2(ChatMessageManager chatManager, String key, ChatMessage message, ResultCallback callback) {
        this.chatManager = chatManager;
        this.key = key;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onFinished(boolean success, Object... args) {
        chatManager.postToMainThread(this);
    }

    @Override
    public void run() {
        chatManager.downloadingMsgs.put(key, message);
        chatManager.downloadAttachmentImpl(message.subIndex, key, callback);
    }
}
