/*
 * Runs after a contact's local database delete. On success it removes the contact from the cache
 * and always broadcasts the removal, but sends the full list from owner.getContacts() only when
 * the network manager is not syncing back. On failure it only logs, and the cache keeps the
 * contact.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

class DeleteContactCallback implements DBExecuteCallback {
    final ContactManager owner;
    final String contactId;

    DeleteContactCallback(ContactManager owner, String contactId) {
        this.owner = owner;
        this.contactId = contactId;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception == null) {
            owner.cache.removeContact(contactId);
            List<String> contactIds = new ArrayList<String>();
            contactIds.add(contactId);
            boolean isNotSyncing = !ManagerProxy.getManager(INetworkManager.class).isSyncingBack();
            owner.notifier.notifyContactRemoved(contactIds);
            if (isNotSyncing) {
                owner.notifier.notifyContactListChanged(owner.getContacts());
            }
        } else {
            Log.w(ContactManager.TAG, "fail to delete contact " + this.contactId + " locally.");
        }
    }
}
