/*
 * Runs when a sync back stalls. NetworkManager2.handleSyncBack arms it 10 seconds ahead; it marks
 * the timeout on the NetworkManager and broadcasts onSyncBackTimeout.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.service.network.INetworkEvent;

class SyncBackTimeoutTask implements Runnable {
    final NetworkManager2 manager;

    SyncBackTimeoutTask(NetworkManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ((NetworkManager) ManagerProxy.getManager(INetworkManager.class)).setSyncBackTimeoutInternal();
        EventCenter.notifyClients(INetworkEvent.SyncBackProgressEvent.class, "onSyncBackTimeout");
    }
}
