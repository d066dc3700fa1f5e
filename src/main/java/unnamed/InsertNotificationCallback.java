/*
 * Logs the message of a DBException from inserting or replacing discovery notifications. Success
 * is silent, and nothing is reported to a caller.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class InsertNotificationCallback implements DBExecuteCallback {

    final DiscoveryNotificationTable dao;

    InsertNotificationCallback(final DiscoveryNotificationTable dao) {
        this.dao = dao;
    }

    @Override
    public void onResult(DBException e) {
        if (e != null) { // error occurs on insert
            Log.e(DiscoveryNotificationTable.TAG, "insertOrReplaceNotificationList " + e.getMessage());
        }
    }
}
