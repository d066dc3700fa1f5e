/*
 * Maps the header's download-button actions for the fragment's current game onto GameService.
 * Download installs a game that is already downloaded, or otherwise starts a network-checked
 * download. Pause stops the download and shows the FAIL state, and resume re-checks the network.
 * Start launches the game, with GameStartCallback3 reporting any error.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class GameDownloadActionListener2 implements GameDownloadButtonListener {

    final GameCircleDetailFragment fragment;

    public GameDownloadActionListener2(GameCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickDownload() {
        if (ManagerProxy.getManager(GameService.class).isGameDownloaded(GameCircleDetailFragment.getGameId(fragment))) {
            ManagerProxy.getManager(GameService.class).installGame(GameCircleDetailFragment.getGameId(fragment));
        } else {
            // true here and false in onClickResume is the only difference this listener makes
            // between a fresh download and a resumed one.
            GameCircleDetailFragment.callCheckNetworkAndDownload(fragment, GameCircleDetailFragment.getGameId(fragment), true);
        }
    }

    @Override
    public void onClickPause() {
        ManagerProxy.getManager(GameService.class).pauseDownloadGame(GameCircleDetailFragment.getGameId(fragment));
        // Pause reuses the FAIL state that GameDownloadEventListener also sets when a download
        // fails.
        GameCircleDetailFragment.getHeader(fragment).setDownloadStatus(ActionState.FAIL.value);
    }

    @Override
    public void onClickResume() {
        GameCircleDetailFragment.callCheckNetworkAndDownload(fragment, GameCircleDetailFragment.getGameId(fragment), false);
    }

    @Override
    public void onClickStart() {
        ManagerProxy.getManager(GameService.class).startGame(GameCircleDetailFragment.getGameId(fragment), new GameStartCallback3(this, fragment));
    }
}
