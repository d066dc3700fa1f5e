/*
 * Forwards the outcome of ChatUpdateRunnable's transaction to the task's ChatLoadCallback: commit
 * hands over the map the runnable filled, rollback reports failure with a null map, and begin
 * needs no action.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;

import java.util.Map;

class TransactionListener implements SQLiteTransactionListener {
    final Map map;
    final ChatUpdateRunnable runnable;

    TransactionListener(ChatUpdateRunnable chatUpdateRunnable, Map map) {
        this.runnable = chatUpdateRunnable;
        this.map = map;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onCommit() {
        if (runnable.task.callback != null) {
            runnable.task.callback.onResult(true, map);
        }
    }

    @Override
    public void onRollback() {
        if (runnable.task.callback != null) {
            runnable.task.callback.onResult(false, null);
        }
    }
}
