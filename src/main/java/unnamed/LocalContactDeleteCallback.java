/*
 * Continues a contact delete after the local database step. Success posts a
 * ContactDeleteRefreshTask to the main thread, which updates the cache and asks the server to
 * delete with the same callback; failure reports -100006 to a non-null callback and contacts no
 * server.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;

class LocalContactDeleteCallback implements DBExecuteCallback {
    final ContactManager owner;
    final String contactId;
    final ResultCallback callback;

    LocalContactDeleteCallback(ContactManager owner, String contactId, ResultCallback callback) {
        this.owner = owner;
        this.contactId = contactId;
        this.callback = callback;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception == null) {
            owner.postToMainThread(new ContactDeleteRefreshTask(this));
        } else if (callback != null) {
            callback.onResult(-100006, "");
        }
    }
}
