/*
 * Handles the result of the database write that InterestGroupCache.updateNeedVerify starts after
 * it sets needVerify on the cached contact.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class NeedVerifyDbCallback implements DBExecuteCallback {
    final InterestGroupCache cache;

    NeedVerifyDbCallback(InterestGroupCache cache) {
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
