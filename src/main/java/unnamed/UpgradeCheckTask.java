/*
 * Starts an upgrade check by handing ThreadUtils.execute a CheckGameUpgradeTask, which reaches the
 * manager through this task.
 */
package unnamed;

import com.rennonix.ga.base.util.ThreadUtils;

class UpgradeCheckTask implements Runnable {
    final GameDownloadManager owner;

    UpgradeCheckTask(GameDownloadManager owner) {
        this.owner = owner;
    }

    public void run() {
        ThreadUtils.execute(new CheckGameUpgradeTask(this));
    }
}
