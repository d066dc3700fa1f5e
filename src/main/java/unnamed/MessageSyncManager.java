package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

import java.util.Map;

/**
 * Saves the pending messages of each account, keyed by server id, in one MessageSaveTask; the
 * outcome goes to saveCallback.
 */
class MessageSyncManager extends DBTask {
    final MessageTable messageTable;
    final MessageSaveCallback saveCallback;
    final Map pendingMessages;
    final String myAccount;

    MessageSyncManager(MessageTable messageTable, MessageSaveCallback saveCallback,
            Map<String, Map<Integer, ChatMessage>> pendingMessages, String myAccount) {
        this.messageTable = messageTable;
        this.saveCallback = saveCallback;
        this.pendingMessages = pendingMessages;
        this.myAccount = myAccount;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase database) {
        return new MessageSaveTask(this, database);
    }
}
