/*
 * Receives the forced-upgrade event and hands its upgrade info straight to the activity to show
 * the install dialog; nothing is filtered or kept here.
 */
package unnamed;

import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.service.util.IUpgradeEvent.IForceUpgradeEvent;
import com.rennonix.ga.service.util.UpgradeInfo;

public class ForceUpgradeListener implements IForceUpgradeEvent {
    final HomeActivity activity;

    public ForceUpgradeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForceUpgrade(UpgradeInfo upgradeInfo) {
        activity.showForceUpgradeInstallDialog(upgradeInfo);
    }
}
