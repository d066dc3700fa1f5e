/*
 * Handles the result of the database write that InterestGroupCache.updateMyGroupCard starts after
 * it sets the card on the cached contact.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class GroupCardDbCallback implements DBExecuteCallback {
    final InterestGroupCache cache;

    GroupCardDbCallback(InterestGroupCache cache) {
        this.cache = cache;
    }

    @Override
    public void onResult(DBException e) {
        // A failure is only logged, and the value already set in memory is kept.
        if (e != null) {
            Log.w(cache.manager.className, e.getMessage());
        }
    }
}
