/*
 * Forwards game download events to the presenter's view. Each event is reported at the row that
 * getPosition returns for the game. It is also reported at row 0 when the game is the presenter's
 * currentGameId, so that game gets two updates.
 */
package unnamed;

import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.game.IGameEvent;

class GameDownloadListener3 implements IGameEvent.IGameDownloadEvent {

    final GameListPresenter presenter;

    GameDownloadListener3(GameListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGameDownloadFailure(int gameId, int downloadState, int errorCode, String errorMessage) {
        if (presenter.currentGameId == gameId) {
            presenter.view.onLoadFailed(0, downloadState, errorCode, errorMessage);
        }
        // The toast is shown for every failure, not just for the current game, before the failure
        // is reported at the game's row.
        UiHelper.showErrorToastWithCode(presenter.getActivity(), errorCode, errorMessage);
        presenter.view.onLoadFailed(presenter.getPosition(gameId), downloadState, errorCode, errorMessage);
    }

    @Override
    public void onGameDownloadSuccess(int gameId) {
        if (presenter.currentGameId == gameId) {
            presenter.view.onLoadSucceeded(0);
        }

        presenter.view.onLoadSucceeded(presenter.getPosition(gameId));
    }

    @Override
    public void onGameDownloadProgress(int gameId, float progress, String gameType, String gameId2) {
        if (presenter.currentGameId == gameId) {
            presenter.view.onLoadProgress(0, progress);
        }
        presenter.view.onLoadProgress(presenter.getPosition(gameId), progress);
    }

    @Override
    public void onGameDownloadRestart(GameDownloadInfo downloadInfo) {
        if (presenter.currentGameId == downloadInfo.gameId) {
            presenter.view.onLoadProgress(0, downloadInfo.progress);
        }
        presenter.view.onLoadProgress(presenter.getPosition(downloadInfo.gameId), downloadInfo.progress);
    }
}
