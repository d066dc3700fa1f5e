package unnamed;

/**
 * The newest server id of the opened chat is known: the server is told it has been read.
 */
class StartChatCallback implements OperationCallback {
    final ChatMessageManager chatManager;
    final String account;

    StartChatCallback(ChatMessageManager chatManager, String account) {
        this.chatManager = chatManager;
        this.account = account;
    }

    @Override
    public void onOperationResult(boolean success, Object... results) {
        if (success && results.length > 0 && (Integer) results[0] > 0) {
            chatManager.requestMarkMsgRead(account, (Integer) results[0]);
        }
    }
}
