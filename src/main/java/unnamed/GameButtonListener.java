/*
 * Routes the four clicks of one row's download progress button for a single game id. Download
 * installs an already downloaded package, otherwise asks the adapter to download with doNow true,
 * and resume does the same with doNow false. Pause stops the download and marks the row FAIL, the
 * state also used for interrupted downloads. Start launches the game, and GameStartCallback
 * reports any failure.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.TopGameFragment;

class GameButtonListener implements GameDownloadButtonListener {

    final TopGameAdapter adapter;
    final int gameId;

    GameButtonListener(TopGameAdapter adapter, int gameId) {
        this.adapter = adapter;
        this.gameId = gameId;
    }

    @Override
    public void onClickDownload() {
        if (ManagerProxy.getManager(GameDownloadManager3.class).isGameDownloaded(gameId, TopGameFragment.getPage(adapter.fragment))) {
            Log.i(TopGameFragment.getPageName(adapter.fragment), "onStartClick install");
            ManagerProxy.getManager(GameDownloadManager3.class).installGame(gameId, TopGameFragment.getPage(adapter.fragment));

        } else {
            adapter.handleDownloadRequest(gameId, true);

        }
    }

    @Override
    public void onClickPause() {
        ManagerProxy.getManager(GameDownloadManager3.class).pauseDownloadGame(gameId, TopGameFragment.getPage(adapter.fragment));
        adapter.setButtonStatus(gameId, ActionState.FAIL);
    }

    @Override
    public void onClickResume() {
        adapter.handleDownloadRequest(gameId, false);
    }

    @Override
    public void onClickStart() {
        ManagerProxy.getManager(GameService.class).startGame(gameId, new GameStartCallback(this, adapter.fragment));
    }
}
