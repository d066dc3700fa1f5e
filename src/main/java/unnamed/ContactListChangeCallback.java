/*
 * After a successful database step, removes contactId from the cached groups and broadcasts
 * owner.getNewContacts() to list listeners; on failure it only logs, and the cached group stays.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.contact.IContactEvent;

class ContactListChangeCallback implements DBExecuteCallback {
    final ContactManager owner;
    final String contactId;

    ContactListChangeCallback(ContactManager owner, String contactId) {
        this.owner = owner;
        this.contactId = contactId;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception == null) {
            this.owner.cache.removeGroup(this.contactId);
            EventCenter.notifyClients(IContactEvent.ContactListChangeHandler.class, "onNewContactListChange", this.owner.getNewContacts());
        } else {
            Log.w(ContactManager.TAG, exception.getMessage());
        }
    }
}
