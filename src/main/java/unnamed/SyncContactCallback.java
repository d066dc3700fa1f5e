/*
 * Second step of a contact sync: once saveContacts succeeds, it resets the same contacts'
 * settings, with SyncSettingCallback as the next step. A failure is only logged, so that batch
 * never reaches the cache or the listeners.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

import java.util.List;

class SyncContactCallback implements DBExecuteCallback {
    final ContactSyncHandler handler;
    final List contacts;
    final boolean willNotifyUI;

    SyncContactCallback(ContactSyncHandler handler, List contacts, boolean willNotifyUI) {
        this.handler = handler;
        this.contacts = contacts;
        this.willNotifyUI = willNotifyUI;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception == null) {
            handler.manager.dao.resetContactSettings(contacts, new SyncSettingCallback(this));
        } else {
            Log.w(ContactManager.TAG, "fail to insert sync contact message. %s", exception.getMessage());
        }
    }
}
