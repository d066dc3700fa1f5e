/*
 * Forwards a database batch result to an optional callback and drops it when that callback is
 * null. markNewContactsAdded relies on this, because acceptNewContact passes it null.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;

class CallbackWrapper implements DBExecuteCallback {
    final ContactDao dao;
    final DBExecuteCallback callback;

    CallbackWrapper(ContactDao dao, DBExecuteCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onResult(DBException exception) {
        if (this.callback != null) {
            this.callback.onResult(exception);
        }
    }
}
