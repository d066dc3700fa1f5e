/*
 * Logs the outcome of the temp-group contact write from onSyncTempGroupContact; the DBException
 * argument is only logged.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class TempGroupContactCallback implements DBExecuteCallback {
    final TempGroupManager owner;

    TempGroupContactCallback(TempGroupManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(DBException e) {
        Log.d(this.owner.className, "tempgroupcontact test ->" + e);
    }
}
