/*
 * A DBTask that carries a DiscoveryNotificationTable and a NotificationListCallback through to
 * QueryNotificationRunnable.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class QueryNotificationTask extends DBTask {

    final DiscoveryNotificationTable dao;
    final NotificationListCallback callback;

    QueryNotificationTask(final DiscoveryNotificationTable dao, final NotificationListCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    /**
     * The runnable reads through dao.queryAllNotifications, not through the db passed here.
     */
    @Override
    protected Runnable toExecute(SQLiteDatabase db) {
        return new QueryNotificationRunnable(this);
    }
}
