/*
 * Relays the end of the save transaction to the task's callback: on commit it passes true with the
 * assigned reqId and the saved info, and on rollback only false.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;

class SaveTransactionListener implements SQLiteTransactionListener {
    final SavePhotoUploadRunnable runnable;
    /**
     * Shared with SavePhotoUploadRunnable, which fills in the id after this listener is created.
     */
    final int[] reqIdHolder;

    SaveTransactionListener(SavePhotoUploadRunnable runnable, int[] reqIdHolder) {
        this.runnable = runnable;
        this.reqIdHolder = reqIdHolder;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onCommit() {
        if (runnable.task.callback != null) {
            runnable.task.callback.onResult(true, reqIdHolder[0], runnable.task.info);
        }
    }

    @Override
    public void onRollback() {
        if (runnable.task.callback != null) {
            runnable.task.callback.onResult(false);
        }
    }
}
