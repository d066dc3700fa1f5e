/*
 * Database task that holds an account, its MessageTable and optional message types to exclude. The
 * DBTask framework supplies the database and runs the UpdateMsgStatusRunnable built here.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class UpdateMsgStatusTask extends DBTask {
    final MessageTable messageTable;
    final String account;
    final Integer[] excludedTypes;

    UpdateMsgStatusTask(MessageTable messageTable, String account, Integer[] excludedTypes) {
        this.messageTable = messageTable;
        this.account = account;
        this.excludedTypes = excludedTypes;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase database) {
        return new UpdateMsgStatusRunnable(this, database);
    }
}
