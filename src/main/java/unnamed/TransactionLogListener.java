/*
 * Transaction listener registered by InsertMessagesRunnable that only writes logs under
 * MessageTable.TAG: debug entries when the insert transaction begins or commits, and an error
 * entry on rollback.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;

import com.rennonix.ga.base.util.Log;

class TransactionLogListener implements SQLiteTransactionListener {
    final InsertMessagesRunnable runner;

    TransactionLogListener(InsertMessagesRunnable insertmessagesrunnable) {
        runner = insertmessagesrunnable;
    }

    @Override
    public void onBegin() {
        Log.d(MessageTable.TAG, "insert begin !!!");
    }

    @Override
    public void onCommit() {
        Log.d(MessageTable.TAG, "insert commit !!!");
    }

    @Override
    public void onRollback() {
        Log.e(MessageTable.TAG, "insert rollback !!!");
    }
}
