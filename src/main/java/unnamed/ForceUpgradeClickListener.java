/*
 * Dialog button handler for the forced-upgrade dialog: it asks the upgrade service to install the
 * stored version, and the callback toasts any failure code.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.service.util.UpgradeInfo;

public class ForceUpgradeClickListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    final UpgradeService upgrader;
    final UpgradeInfo upgradeInfo;

    public ForceUpgradeClickListener(HomeActivity activity, UpgradeService upgrader, UpgradeInfo upgradeInfo) {
        this.activity = activity;
        this.upgrader = upgrader;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the download path, only the version is passed, not the URL.
        this.upgrader.installForceUpgrade(this.upgradeInfo.version, new ForceUpgradeCallback(this, activity));
    }
}
