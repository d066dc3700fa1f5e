/*
 * Dialog button handler that asks the upgrade service to download the version described by the
 * stored upgrade info, with a callback tied to the activity that toasts the result.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.service.util.UpgradeInfo;

public class DownloadClickListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    final UpgradeService upgrader;
    final UpgradeInfo upgradeInfo;

    public DownloadClickListener(HomeActivity activity, UpgradeService upgrader, UpgradeInfo upgradeInfo) {
        this.activity = activity;
        this.upgrader = upgrader;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // URL and version are read at click time from the constructor's info, so that info must be
        // non-null.
        this.upgrader.downloadVersion(this.upgradeInfo.url, this.upgradeInfo.version, new DownloadCallback2(this, activity));
    }
}
