/*
 * Runs when a save of a thumbnail path finishes. On success, it copies the path onto the matching
 * message, if that message is still in the chat cache. It then posts the outcome to the caller on
 * the main thread.
 */
package unnamed;

/**
 * The new thumbnail path is saved: the cached message takes it and the caller gets the result.
 */
class ThumbImageUpdateCallback implements OperationCallback {
    final ChatMessageManager chatManager;
    final String account;
    final int clientMsgId;
    final String thumbPath;
    final ResultCallback callback;

    ThumbImageUpdateCallback(ChatMessageManager chatManager, String account, int clientMsgId, String thumbPath,
            ResultCallback callback) {
        this.chatManager = chatManager;
        this.account = account;
        this.clientMsgId = clientMsgId;
        this.thumbPath = thumbPath;
        this.callback = callback;
    }

    @Override
    public void onOperationResult(boolean success, Object... results) {
        // Either the cache holder or the per-account cache may be missing; then the message stays
        // null and the path is not copied, but the caller is still told the result.
        MessageCache cache = chatManager.chattingCache == null ? null : chatManager.chattingCache.getCache(account);
        ChatMessage message = cache == null ? null : cache.getMessage(clientMsgId);
        if (success && message != null) {
            message.thumbPath = thumbPath;
        }
        if (callback != null) {
            // Success posts code 0; failure posts -100006. Both come with an empty string, and the
            // message is delivered on the main thread, not on the thread that finished the save.
            chatManager.postToMainThread(new ResultRunnable(chatManager, callback, success ? 0 : -100006, ""));
        }
    }
}
