/*
 * Posted to the main thread by NetworkManager2 after a sync batch. It saves the batch's current
 * and max keys for the current user through NotifyService's notify manager, using values captured
 * when it was posted.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.network.NotifyService;

class SyncKeySaver implements Runnable {
    final NetworkManager2 manager;
    final int maxKey;
    final int type;
    final int currentKey;

    SyncKeySaver(NetworkManager2 manager, int maxKey, int type, int currentKey) {
        this.manager = manager;
        this.maxKey = maxKey;
        this.type = type;
        this.currentKey = currentKey;
    }

    @Override
    public void run() {
        AccountService loginManager = ManagerProxy
                .getManager(AccountService.class);
        // If the account service or the notify manager is missing, the key is not saved; both
        // cases only log, and nothing retries.
        if (loginManager == null) {
            Log.e("NetworkManager", "fail to save sync key : can't get login manager.");
        } else {
            int myUid = loginManager.getMyUid();
            int maxKey = this.maxKey;
            int type = this.type;
            int key = this.currentKey;
            if (NotifyService.getNotifyManager()!= null) {
                NotifyService.getNotifyManager().saveSyncKey(myUid, type, key, maxKey);
            }else {
                Log.w(manager.getListener(), "fail to save sync key, network proxy dead.");
            }
        }
    }
}
