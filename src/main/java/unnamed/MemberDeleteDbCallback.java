/*
 * Handles the result of the member-row deletion that InterestGroupCache.removeMember starts,
 * logging any failure with a deleteGroupMember prefix.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class MemberDeleteDbCallback implements DBExecuteCallback {
    final InterestGroupCache cache;

    MemberDeleteDbCallback(InterestGroupCache cache) {
        this.cache = cache;
    }

    @Override
    public void onResult(DBException e) {
        // A failure does not undo the in-memory removal that MemberRemovalCallback makes.
        if (e != null) {
            Log.w(cache.manager.className, "deleteGroupMember: " + e.getMessage());
        }
    }
}
