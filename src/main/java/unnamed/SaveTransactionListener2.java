/*
 * Passes the outcome of MessageSaveTask's transaction to the sync manager's saveCallback. On
 * commit it passes the three per-account maps the task filled during the transaction. On rollback
 * it passes fresh empty maps, so no partial results reach the callback.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;

import com.rennonix.ga.base.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SaveTransactionListener2 implements SQLiteTransactionListener {
    final MessageSaveTask saveTask;
    final Map<String, List<ChatMessage>> insertedMap;
    final Map<String, List<ChatMessage>> updatedMap;
    final Map<String, List<ChatMessage>> duplicateMap;

    SaveTransactionListener2(MessageSaveTask messageSaveTask, Map<String, List<ChatMessage>> map, Map<String, List<ChatMessage>> map2, Map<String, List<ChatMessage>> map3) {
        this.saveTask = messageSaveTask;
        this.insertedMap = map;
        this.updatedMap = map2;
        this.duplicateMap = map3;
    }

    @Override
    public void onBegin() {
        Log.d(MessageTable.TAG, "insert begin !!!");
    }

    @Override
    public void onCommit() {
        Log.d(MessageTable.TAG, "insert commit !!!");
        // saveCallback is called without a null check, so it has to be set before any save runs.
        this.saveTask.syncManager.saveCallback.onMessagesSaved(true, this.insertedMap, this.updatedMap, this.duplicateMap);
    }

    @Override
    public void onRollback() {
        Log.e(MessageTable.TAG, "insert rollback !!!");
        this.saveTask.syncManager.saveCallback.onMessagesSaved(false, new HashMap(0), new HashMap(0), new HashMap(0));
    }
}
