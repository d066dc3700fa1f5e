/*
 * Turns the result of a delete-all-messages database operation into a callback. A non-null
 * DBException is logged and reported as onOperationResult(false), a null one as
 * onOperationResult(true). With a null callback, a failure is only logged and a success goes
 * unreported.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class DeleteAllAccountMessageCallback implements DBExecuteCallback {
    final MessageTable messageTable;
    final OperationCallback callback;

    DeleteAllAccountMessageCallback(MessageTable messageTable, OperationCallback operationCallback) {
        this.messageTable = messageTable;
        this.callback = operationCallback;
    }

    @Override
    public void onResult(DBException dBException) {
        if (dBException != null) {
            Log.e(MessageTable.TAG, "deleteAllAccountMessage error %s", dBException);
            if (this.callback != null) {
                this.callback.onOperationResult(false);
            }
        } else if (this.callback != null) {
            this.callback.onOperationResult(true);
        }
    }
}
