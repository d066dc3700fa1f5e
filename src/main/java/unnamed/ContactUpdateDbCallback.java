/*
 * Handles the result of the save that InterestGroupCache.addContact starts when it replaces a
 * group that is already in the loaded contact map.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class ContactUpdateDbCallback implements DBExecuteCallback {
    final InterestGroupCache cache;

    ContactUpdateDbCallback(InterestGroupCache cache) {
        this.cache = cache;
    }

    @Override
    public void onResult(DBException e) {
        // Only a non-null exception is acted on, and only by logging its message.
        if (e != null) {
            Log.w(cache.manager.className, e.getMessage());
        }
    }
}
