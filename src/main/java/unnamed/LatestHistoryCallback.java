package unnamed;

/**
 * The account's message table is ready: its newest page is loaded.
 */
class LatestHistoryCallback implements OperationCallback {
    final ChatMessageManager chatManager;
    final int pageSize;
    final String account;
    final ResultCallback callback;

    LatestHistoryCallback(ChatMessageManager chatManager, int pageSize, String account, ResultCallback callback) {
        this.chatManager = chatManager;
        this.pageSize = pageSize;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void onOperationResult(boolean success, Object... results) {
        // A start index of 0 reads from the newest message.
        chatManager.messageStorage.updateShow(account, 0, pageSize, new HistoryCallback2(chatManager, account, callback, 0));
    }
}
