/*
 * Runs one upgrade check: the manager sorts the games to check into two maps, their values are
 * sent for checking with a callback that holds both maps, and then checkUpdateGameInterval is
 * called.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

class CheckGameUpgradeTask implements Runnable {
    final UpgradeCheckTask owner;

    CheckGameUpgradeTask(UpgradeCheckTask owner) {
        this.owner = owner;
    }

    public void run() {
        Map topMap = new HashMap();
        Map otherMap = new HashMap();
        this.owner.owner.sortGameUpgradeInfoCheckingMap(topMap, otherMap);
        this.owner.owner.checkUpdateGameList(topMap.values(), otherMap.values(), new CheckUpdateCallback(this, this.owner.owner, topMap, otherMap));
        this.owner.owner.checkUpdateGameInterval();
    }
}
