/*
 * Reports the outcome of the delete queued by DownloadingTable.deleteByKey to a DownloadCallback3:
 * onFinished(false) after logging a DBException, onFinished(true) when none arrives, and no call
 * at all when the callback is null.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class DeleteByKeyCallback implements DBExecuteCallback {

    final DownloadingTable owner;
    final DownloadCallback3 callback;

    DeleteByKeyCallback(final DownloadingTable owner, final DownloadCallback3 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(DBException e) {
        if (e != null) {
            Log.e(DownloadingTable.TAG, "DBException when updateMarkDownloadFailed, %s", e);
            if (callback != null) {
                callback.onFinished(false);
            }
        } else {
            if (callback != null) {
                callback.onFinished(true);
            }
        }
    }
}
