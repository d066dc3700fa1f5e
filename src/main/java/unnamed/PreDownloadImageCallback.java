/*
 * Holds the values captured when a pre-downloaded image's paths were saved, and hands them to the
 * chat manager's attachment-download notification once the operation reports back.
 */
package unnamed;

/**
 * A pre-downloaded image's paths are saved: the listeners learn of the download.
 */
class PreDownloadImageCallback implements OperationCallback {
    final ChatMessageManager chatManager;
    final int code;
    final String account;
    final ChatMessage message;
    final String thumbPath;
    final String attachmentPath;

    PreDownloadImageCallback(ChatMessageManager chatManager, int code, String account, ChatMessage message,
            String thumbPath, String attachmentPath) {
        this.chatManager = chatManager;
        this.code = code;
        this.account = account;
        this.message = message;
        this.thumbPath = thumbPath;
        this.attachmentPath = attachmentPath;
    }

    @Override
    public void onOperationResult(boolean success, Object... results) {
        // Neither success nor results is read, so every result sends the notification; the empty
        // string and the trailing true are fixed arguments.
        chatManager.notifyAttachmentDownload(code, "", account, message.subIndex, thumbPath, attachmentPath, true);
    }
}
