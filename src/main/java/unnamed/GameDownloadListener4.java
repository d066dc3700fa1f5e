/*
 * Handles the download callbacks for one game and keeps several things in step: its
 * GameDownloadInfo, the manager's paired entry from getOtherInfo, the stored map, client events
 * and the status notification. A completed download that comes with package info gets the channel
 * patch, is stored, installed, reported and announced on the main thread through
 * DownloadSuccessTask. A completed download without package info is removed from the store and
 * reported as failed. Progress and failure callbacks copy their state into the paired entry before
 * updating the notification.
 */
package unnamed;

import android.content.pm.PackageInfo;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.game.BaseGame;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.game.IGameEvent;

@SuppressWarnings("unchecked")
class GameDownloadListener4 implements GameDownloadListener5 {
    final GameDownloadManager owner;
    final int gameId;
    final GameDownloadInfo info;
    final BaseGame game;
    /**
     * Store key used together with gameId; 0 selects the guild reporting path, and any other value
     * selects the top game path.
     */
    final int gameSource;

    GameDownloadListener4(GameDownloadManager owner, int gameId, GameDownloadInfo info, BaseGame game, int gameSource) {
        this.owner = owner;
        this.gameId = gameId;
        this.info = info;
        this.game = game;
        this.gameSource = gameSource;
    }

    @Override
    public void onDownloadCompleted(GameDownloadInfo downloadInfo, PackageInfo pkgInfo) {
        Log.i(this.owner.className, "download game " + this.gameId + " succ path " + downloadInfo.localFilePath);
        // A null PackageInfo is handled in the else branch as a download that gave no package.
        if (pkgInfo != null) {
            downloadInfo.pkgName = pkgInfo.packageName;
            GameDownloadInfo otherInfo = this.owner.getOtherInfo(downloadInfo.gameId, downloadInfo.gameType);
            // The paired entry, when there is one, is marked downloaded with full progress so that
            // both entries agree.
            if (otherInfo != null) {
                otherInfo.pkgName = downloadInfo.pkgName;
                otherInfo.localFilePath = this.info.localFilePath;
                otherInfo.progress = 100.0F;
                otherInfo.state = GameDownloadInfo.STATE_DOWNLOADED;
            }
            this.game.setGamePackage(pkgInfo.packageName);
            Log.i(this.owner.className, "downloaded apk package name " + downloadInfo.pkgName);
            // write the channel info into a copy of the apk, up to five attempts, then replace the original
            for (int cnt = 0; cnt < 5; ) {
                // The patch works on a copy, so a failed attempt leaves the downloaded file
                // untouched; the copy is deleted before the next try.
                String path = downloadInfo.localFilePath + ".modify";
                FileUtils.copyFile(downloadInfo.localFilePath, path);
                boolean success = TtGameChannelUtils.applyTtPatch(path, this.info.channelName, this.gameId);
                Log.i(this.owner.className, "modify %b count %d", new Object[]{success, cnt});
                // Each failure costs one attempt and a one-second pause, so five failures take
                // about five seconds. They leave the unpatched file in place, and the flow then
                // continues as for a success.
                if (!success) {
                    cnt++;
                    FileUtils.deleteFile(path);
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        Log.e(this.owner.className, "modify sleep e = ", e);
                    }
                } else {
                    // On success the original is deleted and the patched copy is renamed over it;
                    // the rename result is only logged.
                    FileUtils.deleteFile(downloadInfo.localFilePath);
                    boolean success1 = FileUtils.renameFile(path, downloadInfo.localFilePath);
                    Log.i(this.owner.className, "rename %s to %s ret %b", new Object[]{path, downloadInfo.localFilePath, Boolean.valueOf(success1)});
                    break;
                }
            }

            EventCenter.notifyClients(IGameEvent.IGameDownloadEvent.class, "onGameDownloadSuccess", this.gameId);
            // The entry is added only if the store lacks it for this game and source; the whole
            // map is then saved.
            if (!this.owner.store.containsDownloadInfo(this.gameId, this.gameSource)) {
                this.owner.store.putDownloadInfo(downloadInfo);
            }
            this.owner.store.saveDownloadInfoMap();
            // Install is requested after the save, so the stored entry already holds the package
            // name.
            this.owner.installGame(this.gameId, this.gameSource);
            // Source 0 also sends a download report with the URL, while other sources only log a
            // statistic event.
            if (this.gameSource == 0) {
                StatisticReporter.reportEvent(null, "guild_game_download_success", String.valueOf(this.gameId));
                this.owner.reportDownloadGame(this.game, downloadInfo.url);
            } else {
                StatisticReporter.reportEvent(null, "top_game_download_success", this.game.getGameName());
            }
            this.owner.postToMainThread(new DownloadSuccessTask(this, downloadInfo));
        } else {
            Log.e(this.owner.className, "downloaded none apk file " + downloadInfo.localFilePath);
            // This entry and its paired entry are both dropped and the map is saved, so no stored
            // entry points at the file that gave no package.
            this.owner.store.removeDownloadInfo(this.gameId, this.gameSource);
            GameDownloadInfo otherInfo = this.owner.getOtherInfo(downloadInfo.gameId, downloadInfo.gameType);
            if (otherInfo != null) {
                this.owner.store.removeDownloadInfo(otherInfo.gameId, otherInfo.gameType);
            }
            this.owner.store.saveDownloadInfoMap();

            String failedReasonMsg = "";
            // The failure reason differs between source 0 and other sources, and it feeds both the
            // failure message and the notification text.
            if (gameSource == 0) {
                failedReasonMsg = ResourceHelper.getString(R.string.download_not_an_apk_game_error_guild_tips);
            } else {
                failedReasonMsg = ResourceHelper.getString(R.string.download_not_an_apk_game_error_tips);
            }

            String msg = ResourceHelper.getString(R.string.download_game_failed_msg_format, new Object[]{this.game.getGameName(), failedReasonMsg});

            // The failure is reported with state 2 and code -100602, and the notification shows
            // progress 0.
            this.owner.notifyDownloadFailure(this.gameId, 2, -100602, msg);

            String contentMsg = ResourceHelper.getString(R.string.download_game_failed_title_format, new Object[]{this.game.getGameName()});
            this.owner.notifyDownloadStatusNotification(downloadInfo.url, contentMsg, failedReasonMsg, 0, false, false, "");
        }
    }

    @Override
    public void onDownloadFailed(String downloadUrl, int errorCode, String errorMsg, String notifyContentMsg) {
        Log.e(this.owner.className, "onFailure download game %d, %s, %s", new Object[]{Integer.valueOf(this.gameId), errorMsg, notifyContentMsg});
        // The entry is marked interrupted but keeps its last progress, and the paired entry copies
        // both values.
        this.info.state = GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT;
        GameDownloadInfo otherInfo = this.owner.getOtherInfo(this.info.gameId, this.info.gameType);
        if (otherInfo != null) {
            otherInfo.progress = this.info.progress;
            otherInfo.state = this.info.state;
        }
        this.owner.notifyDownloadFailure(this.gameId, this.info.state, errorCode, errorMsg);
        String contentMsg = ResourceHelper.getString(R.string.download_game_pause_format, new Object[]{this.info.gameName});
        String msg = this.info.notifyContentMsg;
        // For code -100603 the notification shows the bare game name and the text passed in,
        // instead of the pause title and the last progress text.
        if (errorCode == -100603) {
            contentMsg = this.info.gameName;
            msg = notifyContentMsg;
        }
        // The float progress is cut to an int, so 37.9 percent shows as 37.
        this.owner.notifyDownloadStatusNotification(this.info.url, contentMsg, msg, (int) this.info.progress, true, false, "");
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onDownloadProgress(String downloadUrl, float percent, int speed, long contentLength) {
        // Sizes are in units of 1048576 bytes. With contentLength 52428800 and percent 40, the
        // downloaded size is 52428800 × 40 / 100 / 1048576 = 20.0 and the total is 50.0, each
        // formatted to one decimal.
        EventCenter.notifyClients(IGameEvent.IGameDownloadEvent.class, "onGameDownloadProgress", new Object[]{Integer.valueOf(this.gameId), Float.valueOf(percent), ResourceHelper.getString(R.string.download_speed, new Object[]{FileUtils.formatFileSize(speed * 1.0F)}), ResourceHelper.getString(R.string.download_percent_total_size, new Object[]{String.format("%.1f", new Object[]{Float.valueOf(1.0F * (float) contentLength * percent / 100.0F / 1048576.0F)}), String.format("%.1f", new Object[]{Float.valueOf(1.0F * contentLength / 1048576.0F)})})});
        String contentMsg = ResourceHelper.getString(R.string.download_game_progress_msg_format, new Object[]{this.game.getGameName()});
        // The notification text gives the total with two decimals and the percent with one, which
        // for the example is 50.00MB and 40.0%.
        String msg = ResourceHelper.getString(R.string.download_game_progress_format, new Object[]{String.format("%.2fMB", new Object[]{Float.valueOf(1.0F * contentLength / 1048576.0F)}), String.format("%.1f%%", new Object[]{Float.valueOf(percent)})});
        this.info.progress = percent;
        this.info.notifyContentMsg = msg;
        this.info.downloadedPercentTotalSize = ResourceHelper.getString(R.string.download_percent_total_size, new Object[]{String.format("%.1f", new Object[]{Float.valueOf(1.0F * (float) contentLength * percent / 100.0F / 1048576.0F)}), String.format("%.1f", new Object[]{Float.valueOf(1.0F * contentLength / 1048576.0F)})});
        // The paired entry gets the same progress and texts; the pause notifications later read
        // notifyContentMsg back.
        GameDownloadInfo otherInfo = this.owner.getOtherInfo(this.info.gameId, this.info.gameType);
        if (otherInfo != null) {
            otherInfo.progress = percent;
            otherInfo.notifyContentMsg = msg;
            otherInfo.downloadedPercentTotalSize = this.info.downloadedPercentTotalSize;
        }
        this.owner.notifyDownloadStatusNotification(downloadUrl, contentMsg, msg, (int) percent, true, false, "");
    }

    @Override
    public void onDownloadRestarted(GameDownloadInfo downloadInfo) {
        Log.i(this.owner.className, "onRestartDownload " + downloadInfo);
        // The restarted entry is put into the store before clients are notified of the restart.
        this.owner.store.putDownloadInfo(downloadInfo);
        EventCenter.notifyClients(IGameEvent.IGameDownloadEvent.class, "onGameDownloadRestart", downloadInfo);
    }
}
