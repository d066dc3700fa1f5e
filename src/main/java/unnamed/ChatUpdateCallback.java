/*
 * Completion handler for single-row updates issued by ChatInfoStore.updateChatInfo; the account is
 * kept only to name the row in the error log, and the optional ChatLoadCallback gets true or false
 * with a null map.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class ChatUpdateCallback implements DBExecuteCallback {
    final ChatInfoStore table;
    final String account;
    final ChatLoadCallback callback;
    ChatUpdateCallback(ChatInfoStore chatInfoStore, String account, ChatLoadCallback resultCallback) {
        this.table = chatInfoStore;
        this.account = account;
        this.callback = resultCallback;
    }
    @Override
    public void onResult(DBException e) {
        if (e != null) {
            Log.e(ChatInfoStore.TAG, "update chatinfo [%s] error, ", e, account);
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }

        if (callback != null) {
            callback.onResult(true, null);
        }
    }
}
