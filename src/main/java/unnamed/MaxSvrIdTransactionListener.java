/*
 * Reports the outcome of QueryMaxSvrIdRunnable's transaction through its task's callback. On
 * commit it passes the value from the shared one-element array, which the runnable filled inside
 * the transaction and which stays 0 when no row was read. On rollback it reports plain failure.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;

class MaxSvrIdTransactionListener implements SQLiteTransactionListener {
    final QueryMaxSvrIdRunnable runnable;
    final int[] maxSvrId;

    MaxSvrIdTransactionListener(QueryMaxSvrIdRunnable queryMaxSvrIdRunnable, int[] iArr) {
        this.runnable = queryMaxSvrIdRunnable;
        this.maxSvrId = iArr;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onCommit() {
        if (this.runnable.task.callback != null) {
            this.runnable.task.callback.onOperationResult(true, Integer.valueOf(this.maxSvrId[0]));
        }
    }

    @Override
    public void onRollback() {
        if (this.runnable.task.callback != null) {
            this.runnable.task.callback.onOperationResult(false);
        }
    }
}
