/*
 * Posted to the main thread after SaveGrowInfoRunnable's write. It puts the saved infos into
 * GrowInfoCache and then sends onInfoUpdate to clients with a copy of the list, so listeners
 * cannot change the task's list.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.service.growinfo.IGrowInfoEvent;

import java.util.ArrayList;

class NotifyGrowInfoChangeRunnable implements Runnable {

    final SaveGrowInfoRunnable task;

    NotifyGrowInfoChangeRunnable(SaveGrowInfoRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.task.storage.module.growInfoCache.updateGrowInfos(this.task.task.growInfos);
        EventCenter.notifyClients(IGrowInfoEvent.GrowInfoChangeEvent.class, "onInfoUpdate", new ArrayList(this.task.task.growInfos));
    }
}
