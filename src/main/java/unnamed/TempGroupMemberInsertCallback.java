/*
 * Logs a fixed message after the member-list transaction from saveGroupMembers runs; the
 * DBException argument is ignored.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class TempGroupMemberInsertCallback implements DBExecuteCallback {
    final TempGroupMemberTable owner;

    TempGroupMemberInsertCallback(TempGroupMemberTable owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(DBException e) {
        Log.d("TempGroupMemberTable", "insertMember db hit");
    }
}
