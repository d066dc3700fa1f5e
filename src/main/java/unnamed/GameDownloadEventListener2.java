/*
 * Relays download manager events to the download fragment's adapter, which patches the matching
 * visible row by game id. Failure, success and progress pass through unchanged. A restart is shown
 * as progress, using the record's stored progress with empty speed and size texts; because
 * onDownloadProgress sets the speed after the placeholder, the row ends up in the downloading
 * layout with blank speed.
 */
package unnamed;

import com.rennonix.ga.client.user.download.DownloadFragment;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.game.IGameEvent;

public class GameDownloadEventListener2 implements IGameEvent.IGameDownloadEvent {
    final DownloadFragment fragment;

    public GameDownloadEventListener2(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameDownloadFailure(int gameId, int downloadState, int errorCode, String errorMessage) {
        DownloadFragment.getAdapter(fragment).onDownloadFailure(gameId, downloadState, errorCode, errorMessage);
    }

    @Override
    public void onGameDownloadSuccess(int gameId) {
        DownloadFragment.getAdapter(fragment).onDownloadSuccess(gameId);
    }

    @Override
    public void onGameDownloadProgress(int DownGameId, float Schedule, String DownSpeed, String TotalSize) {
        DownloadFragment.getAdapter(fragment).onDownloadProgress(DownGameId, Schedule, DownSpeed, TotalSize);
    }

    @Override
    public void onGameDownloadRestart(GameDownloadInfo gameInfo) {
        DownloadFragment.getAdapter(fragment).onDownloadProgress(gameInfo.gameId, gameInfo.progress, "", "");
    }
}
