package unnamed;

import android.widget.Toast;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.R;

import java.util.Iterator;

class RetryDownloadTask implements Runnable {
    final GameDownloadManager owner;

    RetryDownloadTask(GameDownloadManager owner) {
        this.owner = owner;
    }

    /**
     * A download still in progress here was interrupted. The network state is read once for the
     * whole pass.
     */
    public void run() {
        NetworkType networkType = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        String toastText = "";
        boolean notifyMsg = false;
        boolean updated = false;
        Iterator iterator = this.owner.store.getDownloadInfoMap().values().iterator();
        while (iterator.hasNext()) {
            GameDownloadInfo downloadInfo = (GameDownloadInfo) iterator.next();
            Log.i(this.owner.className, "retry task %d %d %s", new Object[]{Integer.valueOf(downloadInfo.gameId), Integer.valueOf(downloadInfo.state), networkType});
            // interrupted downloads resume only on wifi, otherwise they are paused
            if (downloadInfo.state == GameDownloadInfo.STATE_IN_PROGRESS) {
                if (networkType == NetworkType.WIFI) {
                    this.owner.downloadGame(downloadInfo.gameId, downloadInfo.gameType);
                    toastText = ResourceHelper.getString(R.string.download_restart);
                    notifyMsg = true;
                } else {
                    // The entry is now interrupted, so the check below posts the paused notification
                    // for it as well.
                    downloadInfo.state = GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT;
                    toastText = ResourceHelper.getString(R.string.download_tips_for_mobile_not_resume);
                    String contentMsg = ResourceHelper.getString(R.string.download_game_pause_format, new Object[]{downloadInfo.gameName});
                    this.owner.notifyDownloadStatusNotification(downloadInfo.url, contentMsg, downloadInfo.notifyContentMsg, (int) downloadInfo.progress, true, false, "");
                    updated = true;
                    notifyMsg = true;
                }
            }
            // Entries already paused get their notification re-posted each run, but they trigger
            // neither a save nor a toast.
            if (downloadInfo.state == GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT) {
                String contentMsg = ResourceHelper.getString(R.string.download_game_pause_format, new Object[]{downloadInfo.gameName});
                this.owner.notifyDownloadStatusNotification(downloadInfo.url, contentMsg, downloadInfo.notifyContentMsg, (int) downloadInfo.progress, true, false, "");
            }
        }
        // The store is saved only if some entry was switched to paused.
        if (updated) {
            this.owner.store.saveDownloadInfoMap();
        }
        if (notifyMsg) {
            // Only the message of the last entry handled is shown.
            Toast.makeText(this.owner.context, toastText, Toast.LENGTH_SHORT).show();
        }
    }
}
