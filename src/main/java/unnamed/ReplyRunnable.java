/*
 * Runnable that delivers a stored result code to a ResultCallback, reading the message text from
 * the DetailedResponse header at run time rather than at construction.
 */
package unnamed;

class ReplyRunnable implements Runnable {
    final ChatMessageManager chatManager;
    final ResultCallback callback;
    final int code;
    final DetailedResponse response;

    ReplyRunnable(ChatMessageManager chatManager, ResultCallback resultCallback, int code, DetailedResponse detailedResponse) {
        this.chatManager = chatManager;
        this.callback = resultCallback;
        this.code = code;
        this.response = detailedResponse;
    }

    @Override
    public void run() {
        this.callback.onResult(this.code, this.response.header.message);
    }
}
