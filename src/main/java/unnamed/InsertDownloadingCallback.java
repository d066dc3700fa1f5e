/*
 * Reports the result of DownloadingTable.insertAll to a DownloadCallback3: true when no
 * DBException arrives and false otherwise. Nothing is reported when the callback is null.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

import java.util.Collection;

class InsertDownloadingCallback implements DBExecuteCallback {

    final DownloadingTable owner;
    final Collection infoList;
    final DownloadCallback3 callback;

    InsertDownloadingCallback(final DownloadingTable owner, final Collection infoList, final DownloadCallback3 callback) {
        this.owner = owner;
        this.infoList = infoList;
        this.callback = callback;
    }

    @Override
    public void onResult(DBException e) {
        if (e != null) {
            // On failure, logs the exception and then the whole batch through infoList.toString(),
            // so the rows being inserted show up in the log.
            Log.e(DownloadingTable.TAG, e);
            Log.d(DownloadingTable.TAG, "infoList : " + infoList.toString());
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
