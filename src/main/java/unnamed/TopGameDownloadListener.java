/*
 * Forwards game download events for TopGameFragment to its adapter by game id. Failures pass the
 * error code and message, success resets the game's status, and progress and restart events update
 * the shown progress.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.TopGameFragment;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.game.IGameEvent;

public class TopGameDownloadListener implements IGameEvent.IGameDownloadEvent {
    final TopGameFragment fragment;

    public TopGameDownloadListener(TopGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameDownloadFailure(int gameId, int downloadState, int errorCode, String errorMessage) {
        // downloadState is not forwarded.
        fragment.adapter.onDownloadError(gameId, errorCode, errorMessage);
    }

    @Override
    public void onGameDownloadSuccess(int gameId) {
        fragment.adapter.resetStatus(gameId);
    }

    @Override
    public void onGameDownloadProgress(int gameId, float progress, String speed, String downloadSize) {
        // Progress is applied only while GameDownloadManager3 reports the game as downloading with
        // argument 1; otherwise the event is dropped.
        if (ManagerProxy.getManager(GameDownloadManager3.class).isGameDownloading(gameId, 1)) {
            fragment.adapter.updateProgress(gameId, progress);
        }
    }

    @Override
    public void onGameDownloadRestart(GameDownloadInfo downloadInfo) {
        // A restart applies the progress stored in its download info.
        fragment.adapter.updateProgress(downloadInfo.gameId, downloadInfo.progress);
    }
}
