/*
 * Runnable that handleDownloadError posts to the main looper to restart a game download. It
 * carries the raised retry count, so the new GameDownloadHandler enforces the limit of 5.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.GameDownloadInfo;

final class StartDownloadTask implements Runnable {

    final GameDownloadInfo gameInfo;
    final boolean autoRetry;
    final int retryCount;
    final GameDownloadListener5 listener;

    StartDownloadTask(GameDownloadInfo gameInfo, boolean autoRetry, int retryCount, GameDownloadListener5 listener) {
        this.gameInfo = gameInfo;
        this.autoRetry = autoRetry;
        this.retryCount = retryCount;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.i(GameDownloadManager4.TAG, "asyncStartDownloadTask " + gameInfo);
        // Because startDownloadTask runs here, the restart is registered in pendingDownloads
        // again.
        GameDownloadManager4.startDownloadTask(gameInfo, autoRetry, retryCount, listener);
    }

}
