/*
 * Runnable that passes an upload result code with an empty message to a callback, posted by
 * onUploadLocalGames through postToMainThread.
 */
package unnamed;

class UploadResultNotifier implements Runnable {
    final GameListHandler manager;
    final ResultCallback callback;
    final int ret;

    UploadResultNotifier(GameListHandler handler, ResultCallback callback, int ret) {
        this.manager = handler;
        this.callback = callback;
        this.ret = ret;
    }

    @Override
    public void run() {
        this.callback.onResult(this.ret, "");
    }
}
