/*
 * Logs the result of a verification-setting update under the manager's class-name tag. On success
 * it logs the group id and the new value; on failure it logs the exception.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class SetNeedVerifyCallback implements DBExecuteCallback {

    final GuildGroupDao dao;
    final long groupId;
    final int needVerify;

    SetNeedVerifyCallback(GuildGroupDao dao, long groupId, int needVerify) {
        this.dao = dao;
        this.groupId = groupId;
        this.needVerify = needVerify;
    }

    @Override
    public void onResult(DBException ex) {
        if (ex == null) {
            Log.i(dao.manager.className, "set group " + groupId + " verify to " + needVerify);
        }
        else {
            Log.e(dao.manager.className, ex);
        }
    }
}
