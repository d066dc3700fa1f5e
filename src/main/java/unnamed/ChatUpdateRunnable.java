/*
 * Runs the batch update from ChatInfoStore.updateChatInfos on the database handed to
 * ChatUpdateTask, writing every SessionItem inside one non-exclusive transaction whose
 * TransactionListener reports the result. The map built here is the same object the listener
 * passes to the callback on commit.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChatUpdateRunnable implements Runnable {
    final SQLiteDatabase database;
    final ChatUpdateTask task;
    ChatUpdateRunnable(ChatUpdateTask task, SQLiteDatabase database) {
        this.task = task;
        this.database = database;
    }

    @Override
    public void run() {
        Map map = new HashMap(task.list.size());
        database.beginTransactionWithListenerNonExclusive(new TransactionListener(this,map));
        try {
        // Fields map to columns as in ChatInfoStore.pushChatInfoInsert; update only touches
        // existing rows, so an account with no row is not created, yet the item still goes into
        // the map.
        for (SessionItem info : (List<SessionItem>) task.list) {
            ContentValues values = new ContentValues(11);
            values.put("account", info.account);
            values.put("type", info.count);
            values.put("content", info.name);
            values.put("unread_count", info.order);
            values.put("draft", info.pinyin);
            values.put("time", info.type);
            values.put("send_status", info.flags);
            values.put("keep_top", info.unreadCount);
            values.put("op_time", info.weight);
            values.put("reverse_int_1", info.pinnedRank);
            values.put("reverse_int_2", info.mutedRank);
            values.put("reverse_string_1", info.displayName);

            database.update("chat_list", values, " account = ? ", new String[]{info.account});

            // A later item with the same account replaces the earlier one in the map.
            map.put(info.account, info);
        }
        // Without this mark endTransaction rolls back and the listener's onRollback reports
        // failure, which is what happens when an update throws before reaching here.
        database.setTransactionSuccessful();
        } finally {
        database.endTransaction();
        }
    }
}
