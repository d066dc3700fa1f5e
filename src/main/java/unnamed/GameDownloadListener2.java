/*
 * Mirrors download events onto the detail screen's download button. Each handler first checks the
 * event's game id against the screen's game and ignores any other game. Failure sets the FAIL
 * state and shows an error toast, and success sets NORMAL. Both progress and restart set the
 * progress ratio before switching to LOADING.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.game.IGameEvent;

public class GameDownloadListener2 implements  IGameEvent.IGameDownloadEvent {
    final FgmGameCircleItemDetail detail;

    public GameDownloadListener2(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }
    @Override
    public void onGameDownloadFailure(int gameId, int downloadState, int errorCode, String errorMessage) {
        if (FgmGameCircleItemDetail.isDownloadGame(detail,gameId)) {
            FgmGameCircleItemDetail.getDownloadButton(detail).setStatus(ActionState.FAIL.value);
            UiHelper.showErrorToastWithCode(detail.getActivity(), errorCode, errorMessage);
        }
    }

    @Override
    public void onGameDownloadSuccess(int gameId) {
        if (FgmGameCircleItemDetail.isDownloadGame(detail,gameId)) {
            FgmGameCircleItemDetail.getDownloadButton(detail).setStatus(ActionState.NORMAL.value);
        }
    }

    @Override
    public void onGameDownloadProgress(int gameId, float ration, String downloadSize, String fileSize) {
        if (FgmGameCircleItemDetail.isDownloadGame(detail,gameId)) {
            FgmGameCircleItemDetail.getDownloadButton(detail).setProgressRation(ration);
            FgmGameCircleItemDetail.getDownloadButton(detail).setStatus(ActionState.LOADING.value);
        }
    }

    @Override
    public void onGameDownloadRestart(GameDownloadInfo progressInfo) {
        // A restart event carries its game id and progress inside GameDownloadInfo rather than as
        // separate arguments.
        if (FgmGameCircleItemDetail.isDownloadGame(detail,progressInfo.gameId)) {
            FgmGameCircleItemDetail.getDownloadButton(detail).setProgressRation(progressInfo.progress);
            FgmGameCircleItemDetail.getDownloadButton(detail).setStatus(ActionState.LOADING.value);
        }
    }
};
