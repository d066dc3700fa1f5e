/*
 * Holds a MessageTable, an account string and an OperationCallback as a DBTask, whose toExecute
 * passes this task and the given database to a new CountQueryTask runnable.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class MessageTableTask extends DBTask {
    final MessageTable table;
    final String account;
    final OperationCallback callback;

    MessageTableTask(MessageTable messageTable, String account, OperationCallback callback) {
        table = messageTable;
        this.account = account;
        this.callback = callback;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase database) {
        return new CountQueryTask(this, database);
    }
}
