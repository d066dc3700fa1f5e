package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

import java.util.List;

/**
 * Carries the SessionItem list and callback to ChatUpdateRunnable, which runs on the database passed
 * in by DBTask.
 */
class ChatUpdateTask extends DBTask {
    final ChatInfoStore table;
    final List list;
    final ChatLoadCallback callback;

    ChatUpdateTask(ChatInfoStore chatInfoStore, List list, ChatLoadCallback resultCallback) {
        this.table = chatInfoStore;
        this.list = list;
        this.callback = resultCallback;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase database) {
        return new ChatUpdateRunnable(this,database);
    }
}
