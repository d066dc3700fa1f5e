/*
 * Logs a failed delete of a discovery notification, with the id it was built with and the
 * exception message. A successful delete, with a null exception, does nothing, and no result goes
 * back to any caller.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class DeleteNotificationCallback implements DBExecuteCallback {

    final DiscoveryNotificationTable dao;
    final int id;

    DeleteNotificationCallback(final DiscoveryNotificationTable dao, final int id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public void onResult(DBException e) {
        if (e != null) { // error occurs on delete
            Log.e(DiscoveryNotificationTable.TAG, "delete " + id + " " + e.getMessage());
        }
    }
}
