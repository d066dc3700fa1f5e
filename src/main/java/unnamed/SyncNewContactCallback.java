/*
 * Passes the result of saveNewContacts, success or failure, to a SyncNewContactRunnable through
 * manager.postToMainThread. The runnable decides what to do, reading the list and willNotifyUI
 * held here.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;

import java.util.List;

class SyncNewContactCallback implements DBExecuteCallback {
    final ContactSyncHandler handler;
    final List newContacts;
    final boolean willNotifyUI;

    SyncNewContactCallback(ContactSyncHandler handler, List newContacts, boolean willNotifyUI) {
        this.handler = handler;
        this.newContacts = newContacts;
        this.willNotifyUI = willNotifyUI;
    }

    @Override
    public void onResult(DBException exception) {
        this.handler.manager.postToMainThread(new SyncNewContactRunnable(this, exception));
    }
}
