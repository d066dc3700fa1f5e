/*
 * Handles the result of replaceMembers, started by MemberSyncCallback, and logs any failure with
 * an addMyGroupMemberInfoList prefix, using the owner's cache to reach the log tag.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class MemberSyncDbCallback implements DBExecuteCallback {
    final MemberSyncCallback owner;

    MemberSyncDbCallback(MemberSyncCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(DBException e) {
        if (e != null) {
            Log.w(owner.cache.manager.className, "addMyGroupMemberInfoList = " + e.getMessage());
        }
    }
}
