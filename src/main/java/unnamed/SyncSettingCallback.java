/*
 * Third step of a contact sync: after resetContactSettings succeeds, it posts
 * ApplyContactsChangeRunnable, which applies the contacts to the cache and notifies. A failure is
 * only logged and ends the chain.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class SyncSettingCallback implements DBExecuteCallback {
    final SyncContactCallback parent;

    SyncSettingCallback(SyncContactCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception == null) {
            parent.handler.manager.postToMainThread(new ApplyContactsChangeRunnable(this));
        } else {
            Log.w(ContactManager.TAG, "fail to insert sync contact setting. %s", exception.getMessage());
        }
    }
}
