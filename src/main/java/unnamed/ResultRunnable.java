/*
 * Runnable that delivers a result code and message, both fixed at construction, to a
 * ResultCallback, so a result can be posted and delivered later.
 */
package unnamed;

class ResultRunnable implements Runnable {
    final ChatMessageManager chatManager;
    final ResultCallback callback;
    final int code;
    final String message;

    ResultRunnable(ChatMessageManager chatManager, ResultCallback resultCallback, int code, String message) {
        this.chatManager = chatManager;
        this.callback = resultCallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        this.callback.onResult(this.code, this.message);
    }
}
