/*
 * Callback for sync-read reports from NotifyServiceProxy; it only logs the result code under a
 * fixed command number.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class SyncReadCallback extends ResultCallback {
    final NotifyServiceProxy proxy;
    SyncReadCallback(NotifyServiceProxy proxy, Object cookie) {
        super(cookie);
        this.proxy = proxy;
    }

    @Override
    public void onResult(int ret, String msg, Object... args) {
        Log.i("NotifyService", "cmd %d resp, ret %d", 175, ret);
    }
}
