/*
 * When the query succeeds and returns a message, reports it as the account's last message with
 * count 0 and its contentIndexExtra.
 */
package unnamed;

class LastMsgQueryCallback implements MessageSavedCallback {
    final ChatMessageManager chatManager;
    final String account;

    LastMsgQueryCallback(ChatMessageManager chatManager, String account) {
        this.chatManager = chatManager;
        this.account = account;
    }

    @Override
    public void onMessageSaved(boolean success, ChatMessage message) {
        if (success && message != null) {
            this.chatManager.notifyLastMsgChanged(this.account, message, 0, message.contentIndexExtra);
        }
    }
}
