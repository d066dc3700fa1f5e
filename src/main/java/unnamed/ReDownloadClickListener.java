/*
 * Dialog button handler that asks the upgrade service to download the version again; unlike the
 * first download it passes no URL or version, and a callback toasts the outcome.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.home.HomeActivity;

public class ReDownloadClickListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    final UpgradeService upgrader;

    public ReDownloadClickListener(HomeActivity activity, UpgradeService upgrader) {
        this.activity = activity;
        this.upgrader = upgrader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.upgrader.reDownloadVersion(new ReDownloadCallback(this, activity));
    }
}
