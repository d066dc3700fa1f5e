/*
 * Handles the result of replaceGroups, which InterestGroupCache.applyGroupChanges calls after it
 * has applied a batch of changes in memory.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class GroupUpdateDbCallback implements DBExecuteCallback {
    final InterestGroupCache cache;

    GroupUpdateDbCallback(InterestGroupCache cache) {
        this.cache = cache;
    }

    @Override
    public void onResult(DBException e) {
        // A failure is only logged, so memory and the table can differ until the next write.
        if (e != null) {
            Log.w(cache.manager.className, e.getMessage());
        }
    }
}
