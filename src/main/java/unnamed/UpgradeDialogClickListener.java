/*
 * Dialog click handler for the upgrade prompt that starts installing the offered version through
 * UpgradeService. Install errors come back through UpgradeInstallCallback, which reads the
 * activity from this listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.service.util.UpgradeInfo;

public class UpgradeDialogClickListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;
	final UpgradeService installer;
	final UpgradeInfo info;

    public UpgradeDialogClickListener(HomeActivity activity, UpgradeService installer, UpgradeInfo info) {
        this.activity = activity;
        this.installer = installer;
        this.info = info;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any button with this listener starts the install; the
        // activity is passed as the callback's tag.
        installer.installVersion(this.info.url, this.info.version, new UpgradeInstallCallback(this, activity));
	}
}
