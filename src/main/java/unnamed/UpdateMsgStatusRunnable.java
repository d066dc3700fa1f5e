/*
 * Sets status to 1 on messages in one account's table, leaving out rows whose show is 1 and, when
 * given, messages of excluded types. Nothing happens if the table does not exist. Otherwise the
 * update runs in a transaction with a listener that does nothing. If the update throws,
 * endTransaction in finally runs without success having been marked, so the update is rolled back.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

class UpdateMsgStatusRunnable implements Runnable {
    final UpdateMsgStatusTask task;
    final SQLiteDatabase database;

    UpdateMsgStatusRunnable(UpdateMsgStatusTask task, SQLiteDatabase database) {
        this.task = task;
        this.database = database;
    }

    @Override
    public void run() {
        if (this.task.messageTable.tableExistsIn(this.database, this.task.account)) {
            this.database.beginTransactionWithListenerNonExclusive(new EmptyTransactionListener(this));
            try {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put("status", Integer.valueOf(1));
            // With no excluded types, only rows whose status is 0 are changed. With excluded types
            // such as {3, 5}, Arrays.toString gives "[3, 5]", splitting on the brackets keeps "3,
            // 5", and splitting on ", " yields the bind arguments "3" and "5" for the two
            // placeholders.
            if (this.task.excludedTypes == null || this.task.excludedTypes.length <= 0) {
                this.database.update(MessageTable.messageTableName(this.task.account), contentValues, new StringBuilder().append("show <> 1 ").append(" AND ").append("status").append(" = ").append(0).toString(), null);
            } else {
                // the excluded types become the bind arguments of the "not in" placeholders
                this.database.update(MessageTable.messageTableName(this.task.account), contentValues, "msg_type not in (" + this.task.messageTable.placeholders(this.task.excludedTypes.length) + ") AND show <> 1 ", Arrays.toString(this.task.excludedTypes).split("[\\[\\]]")[1].split(", "));
            }
            this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        }
    }
}
