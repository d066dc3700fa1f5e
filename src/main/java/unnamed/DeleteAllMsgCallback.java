package unnamed;

/**
 * The account's message table is dropped: its cached messages and attachment files go too, the
 * chat and the last message are refreshed, and the caller gets the result.
 */
class DeleteAllMsgCallback implements OperationCallback, Runnable {
    final ChatMessageManager chatManager;
    final String account;
    final ResultCallback callback;

    DeleteAllMsgCallback(ChatMessageManager chatManager, String account, ResultCallback callback) {
        this.chatManager = chatManager;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void onOperationResult(boolean success, Object... results) {
        if (!success) {
            if (callback != null) {
                chatManager.postToMainThread(new ResultRunnable(chatManager, callback, -100006, ""));
            }
            return;
        }
        MessageCache cache = chatManager.chattingCache == null ? null : chatManager.chattingCache.getCache(account);
        if (cache != null) {
            cache.clear();
        }
        chatManager.deleteAttachmentByAccount(account);
        chatManager.queryUpdateLastMsgSimply(account);
        chatManager.postToMainThread(this);
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(0, "");
        }
        chatManager.notifyUI(account);
    }
}
