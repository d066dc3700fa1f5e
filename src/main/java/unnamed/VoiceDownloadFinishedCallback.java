package unnamed;

/**
 * A pre-downloaded voice's path is saved: the listeners learn of it and the chat is redrawn.
 */
class VoiceDownloadFinishedCallback implements OperationCallback, Runnable {
    final ChatMessageManager chatManager;
    final ChatMessage message;
    final String account;

    VoiceDownloadFinishedCallback(ChatMessageManager chatManager, ChatMessage message, String account) {
        this.chatManager = chatManager;
        this.message = message;
        this.account = account;
    }

    @Override
    public void onOperationResult(boolean success, Object... results) {
        chatManager.postToMainThread(this);
    }

    @Override
    public void run() {
        chatManager.notifyAttachmentDownload(0, "", account, message.subIndex, message.thumbPath, message.sessionAccount, true);
        chatManager.notifyUI(account);
    }
}
