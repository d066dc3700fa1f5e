/*
 * Database task that carries an account, its MessageTable and an optional callback. It hands them
 * to a QueryMaxSvrIdRunnable built for the database that the DBTask framework supplies.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class QueryMaxSvrIdTask extends DBTask {
    final MessageTable messageTable;
    final String account;
    final OperationCallback callback;

    QueryMaxSvrIdTask(MessageTable messageTable, String account, OperationCallback callback) {
        this.messageTable = messageTable;
        this.account = account;
        this.callback = callback;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase sQLiteDatabase) {
        return new QueryMaxSvrIdRunnable(this, sQLiteDatabase);
    }
}
