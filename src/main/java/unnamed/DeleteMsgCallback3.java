/*
 * Reports the result of deleting a message. A DBException is logged and passed on as
 * onOperationResult(false), and no exception means onOperationResult(true). Either call is skipped
 * when no callback was given.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class DeleteMsgCallback3 implements DBExecuteCallback {
    final MessageTable messageTable;
    final OperationCallback callback;

    DeleteMsgCallback3(MessageTable messageTable, OperationCallback operationCallback) {
        this.messageTable = messageTable;
        this.callback = operationCallback;
    }

    @Override
    public void onResult(DBException dBException) {
        if (dBException != null) {
            Log.e(MessageTable.TAG, "delete msg error %s", dBException);
            if (this.callback != null) {
                this.callback.onOperationResult(false);
            }
        } else if (this.callback != null) {
            this.callback.onOperationResult(true);
        }
    }
}
