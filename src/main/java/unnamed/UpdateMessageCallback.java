/*
 * Turns the result of a message update into a callback. A DBException is logged and reported as
 * false, and no exception is reported as true. Both calls are skipped when the callback is null.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class UpdateMessageCallback implements DBExecuteCallback {
    final MessageTable messageTable;
    final OperationCallback callback;

    UpdateMessageCallback(MessageTable messageTable, OperationCallback operationCallback) {
        this.messageTable = messageTable;
        this.callback = operationCallback;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception != null) {
            Log.e(MessageTable.TAG, "update message error, %s", exception);
            if (this.callback != null) {
                this.callback.onOperationResult(false);
            }
        } else if (this.callback != null) {
            this.callback.onOperationResult(true);
        }
    }
}
