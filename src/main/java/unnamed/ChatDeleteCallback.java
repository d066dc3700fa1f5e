/*
 * Completion handler for ChatInfoStore.deleteChatInfos, which has no caller callback: a failed
 * delete transaction is only logged with its exception and the account collection, and success is
 * ignored.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

import java.util.Collection;

class ChatDeleteCallback implements DBExecuteCallback {
    final ChatInfoStore table;
    final Collection collection;
    ChatDeleteCallback(ChatInfoStore chatInfoStore, Collection collection) {
        this.table = chatInfoStore;
        this.collection = collection;
    }
    @Override
    public void onResult(DBException e) {
        if (e != null) {
            Log.e(ChatInfoStore.TAG, "delete chat into [%s] error, ", e, collection.toString());
            return;
        }
        //do not care delete result except failed
    }
}
