/*
 * Receives the outcome of the suffix-match delete transaction queued by
 * ChatInfoStore.deleteChatInfosBySymbolAccount, logs the requested accounts on failure, and passes
 * success or failure to an optional ChatLoadCallback, in both cases with a null map.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

import java.util.Collection;

class ChatDeleteBySymbolCallback implements DBExecuteCallback {
    final ChatInfoStore table;
    final Collection collection;
    final ChatLoadCallback callback;
    ChatDeleteBySymbolCallback(ChatInfoStore chatInfoStore, Collection collection, ChatLoadCallback resultCallback) {
        this.table = chatInfoStore;
        this.collection = collection;
        this.callback = resultCallback;
    }

    @Override
    public void onResult(DBException e) {
        // On failure a log line is written and the caller's callback is told the delete did not succeed.
        if (e != null) {
            Log.e(ChatInfoStore.TAG, "delete chat infos by symbolAccount [%s] error", collection.toString());
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        // Success only means the transaction raised no exception; it says nothing of how many rows
        // matched the pattern.
        if (callback != null) {
            callback.onResult(true, null);
        }
    }
}
