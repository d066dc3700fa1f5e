/*
 * Finishes sending a message with an attachment once the upload reports back. Code 0 marks it sent
 * with status 2 and counts it in statistics; any other code marks it failed with status 3 and
 * raises a UI error.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class UploadAttachmentCallback extends ResultCallback {
    final ChatMessageManager chatManager;
    final ChatMessage message;
    final String account;

    UploadAttachmentCallback(ChatMessageManager chatManager, Object host, ChatMessage message, String account) {
        super(host);
        this.chatManager = chatManager;
        this.message = message;
        this.account = account;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        Log.d(ChatMessageManager.TAG, "uploadAttachment result :%d", code);
        if (code == 0) {
            message.subContentType = 2;
            chatManager.messageStorage.updateSentStatus(account, message, 2, null);
            // On success the last argument passed is subType, while the failure path passes
            // contentIndexExtra.
            chatManager.notifyLastMsgChanged(account, message, -1, message.subType);
            chatManager.statisticSendMessage(message);
        } else {
            message.subContentType = 3;
            chatManager.messageStorage.updateSentStatus(account, message, 3, null);
            chatManager.notifyUIError(code, "");
            chatManager.notifyLastMsgChanged(account, message, -1, message.contentIndexExtra);
        }
        // These steps run for both outcomes: the cache is updated, the message leaves the sending
        // set, and the UI and both the normal and float sent-message listeners are notified.
        chatManager.updateChattingCache(account, message);
        chatManager.removeFromSending(account, message.contentIndex);
        chatManager.notifyUI(account);
        chatManager.notifySendNewMsg(account, message);
        chatManager.notifySendNewFloatMsg(account, message);
    }
}
