package unnamed;

import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.game.IGameEvent;

/**
 * Forwards download events to the row of the game in the presenter's area; games the area does
 * not show have position -1 and change nothing.
 */
class GameDownloadEventHandler implements IGameEvent.IGameDownloadEvent {

    final GameDownloadPresenter presenter;

    GameDownloadEventHandler(GameDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGameDownloadSuccess(int gameId) {
        presenter.view.onLoadSucceeded(presenter.getProgress(gameId));
    }

    @Override
    public void onGameDownloadFailure(int gameId, int downloadState, int errorCode, String errorMessage) {
        presenter.view.onLoadFailed(presenter.getProgress(gameId), downloadState, errorCode, errorMessage);
    }

    @Override
    public void onGameDownloadProgress(int gameId, float progress, String donwloadSpeed, String totalSize) {
        presenter.view.onLoadProgress(presenter.getProgress(gameId), progress);
    }

    @Override
    public void onGameDownloadRestart(GameDownloadInfo info) {
        presenter.view.onLoadProgress(presenter.getProgress(info.gameId), info.progress);
    }
}
