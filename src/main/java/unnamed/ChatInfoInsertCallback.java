/*
 * Completion handler for the batch insert transaction built by ChatInfoStore.insertChatInfos,
 * turning the DBException result into a boolean for the optional ChatLoadCallback.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class ChatInfoInsertCallback implements DBExecuteCallback {
    final ChatInfoStore table;
    final ChatLoadCallback callback;
    ChatInfoInsertCallback(ChatInfoStore chatInfoStore, ChatLoadCallback resultCallback) {
        this.table = chatInfoStore;
        this.callback = resultCallback;
    }
    @Override
    public void onResult(DBException e) {
        if (e != null) {
            Log.e(ChatInfoStore.TAG, "insert ChatInfos error, %s", e);
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        // No map is returned even on success, so a caller that needs the stored sessions must read
        // them again, for example through queryAllChatInfos.
        if (callback != null) {
            callback.onResult(true, null);
        }
    }
}
