/*
 * Turns the result of updateContact's batch into a ResultCallback call, with code 0 on success and
 * -100006 on a DBException, and logs the account and code. A null callback is skipped.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class UpdateContactCallback implements DBExecuteCallback {


    final ContactDao dao;
    final ContactInfo contact;
    final ResultCallback callback;

    UpdateContactCallback(ContactDao dao, ContactInfo contact, ResultCallback callback) {
        this.dao = dao;
        this.contact = contact;
        this.callback = callback;
    }

    @Override
    public void onResult(DBException e) {
        int result = e != null ? -100006 : 0;
        Log.d(ContactManager.TAG, "update contact account : " + contact.account + ", ret : " + result);
        if (callback != null) {
            callback.onResult(result, "" + e);
        }

    }
}
