/*
 * Holds a MessageTable and a message list as a DBTask, whose toExecute returns an
 * InsertMessagesRunnable that performs the batch insert on the given database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

import java.util.List;

class InsertMessagesTask extends DBTask {
    final MessageTable table;
    final List messages;

    InsertMessagesTask(MessageTable messageTable, List messages) {
        table = messageTable;
        this.messages = messages;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase database) {
        return new InsertMessagesRunnable(this, database);
    }
}
