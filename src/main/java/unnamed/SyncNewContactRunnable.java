/*
 * Final step of a new-contact sync: on success it adds the saved items to the cache groups and
 * fires events; on failure it only logs.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.util.Log;

class SyncNewContactRunnable implements Runnable {
    final SyncNewContactCallback callback;
    final DBException exception;

    SyncNewContactRunnable(SyncNewContactCallback callback, DBException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (exception == null) {
            callback.handler.manager.cache.addGroups(callback.newContacts);
            // willNotifyUI gates only the list event and the unread notice. The contact-changed
            // event for the items' accounts is sent either way.
            if (callback.willNotifyUI) {
                callback.handler.manager.notifier.notifyNewContactListChanged(callback.handler.manager.cache.getGroups());
                this.callback.handler.updateNewContactNotice(callback.newContacts);
            }
            callback.handler.manager.notifier.notifyContactChanged(ContactConverter.accountsOf(callback.newContacts));

        } else {
            Log.w(ContactManager.TAG, exception.getMessage());
        }
    }


}
