/*
 * Routes one game's row-button actions back to the adapter and the download manager. Retry and
 * cancel both go through handleDownloadRequest and differ only in the flag they pass. Pause
 * updates the row, then pauses the download. Install hands its result to InstallCallback.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.user.download.DownloadFragment;

class DownloadButtonListener implements DownloadButtonCallback {
    final DownloadListAdapter adapter;
    final int gameId;
    final int gameType;

    DownloadButtonListener(DownloadListAdapter adapter, int gameId, int gameType) {
        this.adapter = adapter;
        this.gameId = gameId;
        this.gameType = gameType;
    }

    @Override public void onRetryClick() {
        // The true flag travels through startDownload into DownloadResultCallback3, which then
        // shows the download-started toast on success.
        adapter.handleDownloadRequest(gameId, gameType, true);
    }



    @Override public void onPauseClick() {
        // The visible row switches to paused before the manager is asked to pause.
        adapter.setStatus(gameId, DownloadStatus.PAUSE);
        ManagerProxy.getManager(GameDownloadManager3.class).pauseDownloadGame(gameId, gameType);
    }

    @Override public void onCancelClick() {
        // Passing false means a successful start reloads the list without the toast.
        adapter.handleDownloadRequest(gameId, gameType, false);
    }

    @Override public void onInstallClick() {
        Log.i(DownloadFragment.getTitle(adapter.fragment), "onStartClick install");
        ManagerProxy.getManager(GameDownloadManager3.class).
            installGame(gameId, gameType, new InstallCallback(this, adapter.fragment));
    }
}
