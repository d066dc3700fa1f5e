/*
 * Completes acceptNewContact once its contact row is saved. On success the contact is added to
 * manager.cache and listeners get the full contact list. On failure only a warning is logged, so
 * the cache never gets the contact.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class AcceptNewContactCallback implements DBExecuteCallback {
    final ContactDao dao;
    final ContactInfo contact;

    AcceptNewContactCallback(ContactDao dao, ContactInfo contact) {
        this.dao = dao;
        this.contact = contact;
    }

    @Override
    public void onResult(DBException exception) {
        if(exception == null){
            dao.manager.cache.putContact(contact);
            dao.manager.notifier.notifyContactListChanged(dao.manager.getContacts());
        }else{
            Log.w(ContactManager.TAG, "fail to insert contact from newContact. " + exception.getMessage());
        }
    }
}
