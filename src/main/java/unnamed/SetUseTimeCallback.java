/*
 * Logs the result of a use-time update by account under the manager's class-name tag. On success
 * it logs the account and the new time; on failure it logs the exception.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class SetUseTimeCallback implements DBExecuteCallback {
    final GuildGroupDao dao;
    final String account;
    final long useTime;

    SetUseTimeCallback(GuildGroupDao dao, String account, long useTime) {
        this.dao = dao;
        this.account = account;
        this.useTime = useTime;
    }

    @Override
    public void onResult(DBException ex) {
        if (ex == null) {
            Log.i(dao.manager.className, "set group " + account + " useTime to " + useTime);
        } else {
            Log.e(dao.manager.className, ex);
        }
    }
}
