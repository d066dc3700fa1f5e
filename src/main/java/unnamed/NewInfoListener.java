/*
 * Routes internal growth-info events for GrowInfoModule. A batch of new info goes to storage,
 * which writes it to the database and afterwards updates the cache and notifies clients; a
 * stranger's info is only put in the memory cache.
 */
package unnamed;

import com.rennonix.ga.service.util.InternalGrowInfoEvent;

import java.util.List;

class NewInfoListener implements InternalGrowInfoEvent.NewInfoEvent {

    final GrowInfoModule module;

    NewInfoListener(GrowInfoModule module) {
        this.module = module;
    }

    @Override
    public void onNewGrowInfo(List<GrowInfo> infoList) {
        module.storage.saveGrowInfos(infoList);
    }

    @Override
    public void onNewStrangerGrowInfo(GrowInfo info) {
        module.growInfoCache.updateGrowInfo(info);
    }
}
