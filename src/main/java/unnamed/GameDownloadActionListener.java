/*
 * Maps the download button's actions for one game to GameService. Download installs the game if it
 * is already downloaded and otherwise starts a network download with the flag true. Resume starts
 * the download with false. Pause stops it and puts the button in the FAIL state. Start launches
 * the game, and GameStartCallback2 reports a failing result code.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class GameDownloadActionListener implements GameDownloadButtonListener {
    final FgmGameCircleItemDetail detail;
    final int gameId;

    public GameDownloadActionListener(FgmGameCircleItemDetail detail, int gameId) {
        this.detail = detail;
        this.gameId = gameId;
    }
    @Override
    public void onClickDownload() {
        if (ManagerProxy.getManager(GameService.class).isGameDownloaded(gameId)) {
            ManagerProxy.getManager(GameService.class).installGame(gameId);

        } else {
            FgmGameCircleItemDetail.startDownloadByNetwork(detail,gameId, true);
        }
    }

    @Override
    public void onClickPause() {
        ManagerProxy.getManager(GameService.class).pauseDownloadGame(gameId);
        FgmGameCircleItemDetail.getDownloadButton(detail).setStatus(ActionState.FAIL.value);
    }

    @Override
    public void onClickResume() {
        FgmGameCircleItemDetail.startDownloadByNetwork(detail,gameId, false);
    }

    @Override
    public void onClickStart() {
        ManagerProxy.getManager(GameService.class).startGame(gameId, new GameStartCallback2(this,detail));
    }
};
