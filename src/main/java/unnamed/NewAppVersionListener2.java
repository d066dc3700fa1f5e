/*
 * A new-version event recomputes the self-tab red point; the upgrade info and UI flag are ignored,
 * as the controller rereads state from the upgrade service.
 */
package unnamed;

import com.rennonix.ga.service.util.IUpgradeEvent.IUpgradeNewAppVersionEvent;
import com.rennonix.ga.service.util.UpgradeInfo;

class NewAppVersionListener2 implements IUpgradeNewAppVersionEvent {
    final HomeMessageBadgeController owner;

    NewAppVersionListener2(HomeMessageBadgeController owner) {
        this.owner = owner;
    }

    @Override
    public void onNewAppVersion(UpgradeInfo upgradeInfo, boolean isUiShowing) {
        owner.updateMySelfBadge();
    }
}
