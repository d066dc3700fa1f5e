/*
 * Receives the result of an upgrade check and, on code 0, passes the two returned lists to the
 * manager for saving and notifying, together with the two maps captured when the request was made.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.List;
import java.util.Map;

class CheckUpdateCallback extends ResultCallback {
    final CheckGameUpgradeTask owner;
    final Map upgradeInfoMap;
    final Map otherUpgradeMap;

    CheckUpdateCallback(CheckGameUpgradeTask owner, Object attach, Map upgradeInfoMap, Map otherUpgradeMap) {
        super(attach);
        this.owner = owner;
        this.upgradeInfoMap = upgradeInfoMap;
        this.otherUpgradeMap = otherUpgradeMap;
    }

    public void onResult(int retCode, String errMsg, Object... rets) {
        if (retCode == 0) {
            List topUpgrade = (List) rets[0];
            List otherUpgrade = (List) rets[1];
            this.owner.owner.owner.saveAndNotifyGameUpdateInfos(topUpgrade, otherUpgrade, this.upgradeInfoMap, this.otherUpgradeMap);
        } else {
            // Any nonzero code is only logged; nothing is saved or retried here.
            Log.i(this.owner.owner.owner.className, "checkUpdateGameList %d %s", new Object[]{Integer.valueOf(retCode), errMsg});
        }
    }
}
