/*
 * Upgrade event listener that shows HomeActivity's new-version dialog with the upgrade info, only
 * when the event asks for a dialog.
 */
package unnamed;

import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.service.util.IUpgradeEvent;
import com.rennonix.ga.service.util.UpgradeInfo;

public class NewAppVersionListener implements IUpgradeEvent.IUpgradeNewAppVersionEvent {
    final HomeActivity activity;

    public NewAppVersionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewAppVersion(UpgradeInfo info, boolean popDialog) {
        // Silent new-version events do nothing here.
        if (popDialog) {
            activity.showNewAppVersionDialog(info);
        }
    }
}
