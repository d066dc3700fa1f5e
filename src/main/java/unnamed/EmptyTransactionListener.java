/*
 * Transaction listener whose begin, commit and rollback hooks all do nothing.
 * UpdateMsgStatusRunnable passes it when it starts its transaction, so that update reports no
 * outcome.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;

class EmptyTransactionListener implements SQLiteTransactionListener {
    final UpdateMsgStatusRunnable runnable;

    EmptyTransactionListener(UpdateMsgStatusRunnable updateMsgStatusRunnable) {
        this.runnable = updateMsgStatusRunnable;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onCommit() {
    }

    @Override
    public void onRollback() {
    }
}
