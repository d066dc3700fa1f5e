/*
 * Reports the result of updating one extra integer column for an account. On a DBException it logs
 * the account, column, value and error, then calls onOperationResult(false); otherwise it calls
 * onOperationResult(true). The stored account, column and value are used only in that log line.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

import junit.framework.Assert;

class UpdateExtraIntCallback implements DBExecuteCallback {
    final MessageTable messageTable;
    final String account;
    final String column;
    final int value;
    final OperationCallback callback;

    UpdateExtraIntCallback(MessageTable messageTable, String account, String column, int value, OperationCallback callback) {
        this.messageTable = messageTable;
        this.account = account;
        this.column = column;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception != null) {
            Log.e(MessageTable.TAG, "updateExtraIntValueByType [%s]'s column[%s] value[%d] error %s", this.account, this.column, Integer.valueOf(this.value), exception.toString());
            if (this.callback != null) {
                this.callback.onOperationResult(false);
            }
        } else if (this.callback != null) {
            this.callback.onOperationResult(true);
        }
    }
}
