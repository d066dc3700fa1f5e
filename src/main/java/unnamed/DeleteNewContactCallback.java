/*
 * On a successful database delete of a new-contact entry, drops contactId from the cached groups
 * and broadcasts the remaining groups, newest first; a failure is logged and the cached entry
 * stays.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class DeleteNewContactCallback implements DBExecuteCallback {
    final ContactManager owner;
    final String contactId;

    DeleteNewContactCallback(ContactManager owner, String contactId) {
        this.owner = owner;
        this.contactId = contactId;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception == null) {
            this.owner.cache.removeGroup(contactId);
            this.owner.notifier.notifyNewContactListChanged(this.owner.cache.getGroups());
        } else {
            Log.e(ContactManager.TAG, "fail to delete new contact. %s", exception.getMessage());
        }
    }
}
