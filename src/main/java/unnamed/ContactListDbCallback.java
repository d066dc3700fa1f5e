/*
 * Handles the result of the batch save that InterestGroupCache.saveContactList starts.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class ContactListDbCallback implements DBExecuteCallback {
    final InterestGroupCache cache;

    ContactListDbCallback(InterestGroupCache cache) {
        this.cache = cache;
    }

    @Override
    public void onResult(DBException e) {
        // Unlike the other callbacks, this one logs at error level and passes the whole exception;
        // success is silent.
        if (e != null) {
            Log.e(cache.manager.className, "addInterestGroupContactList: ", e);
        }
    }
}
