/*
 * Passes the outcome of DownloadingTable.markFailed to a DownloadCallback3: onFinished(false)
 * after logging a DBException, onFinished(true) when none arrives. A null callback is skipped in
 * both cases.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class MarkFailedCallback implements DBExecuteCallback {

    final DownloadingTable owner;
    final DownloadCallback3 callback;

    MarkFailedCallback(final DownloadingTable owner, final DownloadCallback3 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(DBException e) {
        if (e != null) {
            Log.e(DownloadingTable.TAG, "DBException when updateMarkFailed, %s", e);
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
