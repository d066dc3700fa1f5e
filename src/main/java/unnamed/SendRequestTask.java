/*
 * Each time it runs, sends a prepared CheckUpdateGameRequest through the manager's sendRequest
 * with code 330 and passes the reply to the stored callback.
 */
package unnamed;

class SendRequestTask implements Runnable {
    final GameDownloadManager owner;
    final CheckUpdateGameRequest checkUpdateReq;
    final ResultCallback callback;

    SendRequestTask(GameDownloadManager owner, CheckUpdateGameRequest checkUpdateReq, ResultCallback callback) {
        this.owner = owner;
        this.checkUpdateReq = checkUpdateReq;
        this.callback = callback;
    }

    public void run() {
        owner.sendRequest(330, this.checkUpdateReq, this.callback);
    }
}
