/*
 * Handles the reply to a download URL request: on success it starts the download with the returned
 * URLs and tells the caller's callback; on failure it removes a newly created entry and reports
 * the failure.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.R;

class DownloadUrlCallback extends ResultCallback {
    final GameDownloadManager owner;
    final int gameId;
    final int gameType;
    final ResultCallback callback;

    DownloadUrlCallback(GameDownloadManager owner, Object attach, int gameId, int gameType, ResultCallback callback) {
        super(attach);
        this.owner = owner;
        this.gameId = gameId;
        this.gameType = gameType;
        this.callback = callback;
    }

    public void onResult(int retCode, String errMsg, Object... rets) {
        GameDownloadInfo downloadInfo = (GameDownloadInfo) getAttach();
        if (retCode == 0) {
            String url = (String) rets[0];
            String origUrl = (String) rets[1];
            String channelName = "";
            String gameReport = "";
            // Channel name and report stay empty unless the reply carries more than three values.
            if (rets.length > 3) {
                channelName = (String) rets[2];
                gameReport = (String) rets[3];
            }
            String msg = ResourceHelper.getString(R.string.download_start_tips);
            owner.downloadGameImpl(gameId, gameType, url, origUrl, channelName, gameReport);
            if (callback != null) callback.onResult(0, msg);
        } else {
            // Only an entry the manager flagged as newly created is removed, so an earlier entry
            // survives a failed lookup.
            if (owner.newInfoCreated) {
                owner.store.removeDownloadInfo(gameId, gameType);
            }
            owner.notifyDownloadFailure(gameId, downloadInfo.state, retCode, "获取下载链接失败");
        }
    }
}
