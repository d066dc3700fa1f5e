package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A finished system download that is the force upgrade package lets the manager go on with the
 * force upgrade; other downloads are ignored.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
    final UpgradeManager manager;

    DownloadCompleteReceiver(UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId != -1 && downloadId == manager.forceUpgradeDownloadId) {
            manager.completeForceUpgradeIfNeed();
        }
    }
}
