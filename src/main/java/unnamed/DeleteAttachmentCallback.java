/*
 * Handles the result of deleting chat messages. On success it removes each message from the
 * current contact cache by content index, then reports to the caller: through a posted
 * DeleteSuccessTask, or by refreshing the UI directly when there is no callback. It then refreshes
 * the account's last message and passes the messages to deleteAttachment. On failure, only a
 * present callback is told, through DeleteFailTask.
 */
package unnamed;

import java.util.List;

class DeleteAttachmentCallback implements OperationCallback {
    final ChatMessageManager chatManager;
    final List messages;
    final ResultCallback callback;
    final String account;

    DeleteAttachmentCallback(ChatMessageManager chatManager, List messages, ResultCallback callback, String account) {
        this.chatManager = chatManager;
        this.messages = messages;
        this.callback = callback;
        this.account = account;
    }

    @Override
    public void onOperationResult(boolean success, Object... args) {
        if (success) {
            for (ChatMessage msg : (List<ChatMessage>) messages) {
                chatManager.currentContactCache.remove(Integer.valueOf(msg.contentIndex));
            }
            if (callback != null) {
                chatManager.postToMainThread(new DeleteSuccessTask(this));
            } else {
                chatManager.notifyUI(account);
            }
            chatManager.queryUpdateLastMsgSimply(account);
            chatManager.deleteAttachment(messages);
        } else if (callback != null) {
            chatManager.postToMainThread(new DeleteFailTask(this));
        }
    }
}
