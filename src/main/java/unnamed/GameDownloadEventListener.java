/*
 * Mirrors game download events onto the fragment's header. Each callback first compares the
 * event's game id with the fragment's current game and ignores any other game. It then sets FAIL
 * with an error toast on failure, or NORMAL on success. On progress and restart events it sets
 * LOADING with the reported progress.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.game.IGameEvent;

public class GameDownloadEventListener implements IGameEvent.IGameDownloadEvent {

    final GameCircleDetailFragment fragment;

    public GameDownloadEventListener(GameCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameDownloadFailure(int gameId, int downloadState, int errorCode, String errorMessage) {
        // Events for other game ids are dropped, so only the displayed game changes this header.
        if (GameCircleDetailFragment.callIsCurrentGame(fragment, gameId)) {
            GameCircleDetailFragment.getHeader(fragment).setDownloadStatus(ActionState.FAIL.value);
            UiHelper.showErrorToastWithCode(fragment.getActivity(), errorCode, errorMessage);
        }
    }

    @Override
    public void onGameDownloadSuccess(int gameId) {
        if (GameCircleDetailFragment.callIsCurrentGame(fragment, gameId)) {
            GameCircleDetailFragment.getHeader(fragment).setDownloadStatus(ActionState.NORMAL.value);
        }
    }

    @Override
    public void onGameDownloadProgress(int gameId, float progress, String status, String downloadPlatform) {
        if (GameCircleDetailFragment.callIsCurrentGame(fragment, gameId)) {
            GameCircleDetailFragment.getHeader(fragment).setDownloadProgress(progress);
            // Progress and LOADING are set again on every progress event, not only the first one.
            GameCircleDetailFragment.getHeader(fragment).setDownloadStatus(ActionState.LOADING.value);
        }
    }

    @Override
    public void onGameDownloadRestart(GameDownloadInfo downloadInfo) {
        if (GameCircleDetailFragment.callIsCurrentGame(fragment, downloadInfo.gameId)) {
            // A restart shows the progress stored in downloadInfo rather than a reset value.
            GameCircleDetailFragment.getHeader(fragment).setDownloadProgress(downloadInfo.progress);
            GameCircleDetailFragment.getHeader(fragment).setDownloadStatus(ActionState.LOADING.value);
        }
    }
}
