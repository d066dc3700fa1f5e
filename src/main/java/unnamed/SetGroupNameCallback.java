/*
 * Logs the result of a group-name update under the manager's class-name tag. On success it logs
 * the group id and the new name; on failure it logs the exception.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class SetGroupNameCallback implements DBExecuteCallback {

    final GuildGroupDao dao;
    final long groupId;
    final String name;

    SetGroupNameCallback(GuildGroupDao dao, long groupId, String name) {
        this.dao = dao;
        this.groupId = groupId;
        this.name = name;
    }

    @Override
    public void onResult(DBException ex) {
        if (ex == null) {
            Log.i(dao.manager.className, "set group " + groupId + " name to " + name);
        }
        else {
            Log.e(dao.manager.className, ex);
        }
    }
}
