/*
 * Finds the highest svr_id in one account's message table and reports it through the task's
 * callback. A missing table is reported as failure at once. Otherwise the read runs inside a
 * transaction, and MaxSvrIdTransactionListener reports the result when the transaction commits or
 * rolls back.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

class QueryMaxSvrIdRunnable implements Runnable {
    final QueryMaxSvrIdTask task;
    final SQLiteDatabase database;

    QueryMaxSvrIdRunnable(QueryMaxSvrIdTask queryMaxSvrIdTask, SQLiteDatabase sQLiteDatabase) {
        this.task = queryMaxSvrIdTask;
        this.database = sQLiteDatabase;
    }

    @Override
    public void run() {
        // A one-element array lets the listener, created before the query, see the value written
        // afterwards; it stays 0 for an empty table.
        int[] maxSvrId = new int[]{0};
        // No transaction is opened on this path, so the listener never fires and the callback must
        // be called here.
        if (!this.task.messageTable.tableExistsIn(this.database, this.task.account)) {
            if (this.task.callback != null) {
                this.task.callback.onOperationResult(false);
            }
            return;
        }
        this.database.beginTransactionWithListenerNonExclusive(new MaxSvrIdTransactionListener(this, maxSvrId));
        try {
        // Ordering by svr_id descending with a limit of 1 returns just the largest value.
        Cursor query = this.database.query(MessageTable.messageTableName(this.task.account), new String[]{"svr_id"}, null, null, null, null, "svr_id desc", "1");
        if (query != null) {
            if (query.getCount() > 0) {
                query.moveToFirst();
                maxSvrId[0] = query.getInt(0);
                query.close();
            } else {
                query.close();
            }
        }
        this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
