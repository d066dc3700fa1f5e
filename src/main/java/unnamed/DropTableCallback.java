/*
 * Completion callback for a group-table drop: it only logs the group id and the exception under
 * the manager's class-name tag. When no exception is given, the text "null" is logged.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class DropTableCallback implements DBExecuteCallback {
    final GuildGroupDao dao;
    final long groupId;

    DropTableCallback(GuildGroupDao dao, long groupId) {
        this.dao = dao;
        this.groupId = groupId;
    }

    @Override
    public void onResult(DBException ex) {
        Log.i(dao.manager.className, "drop group table " + groupId + " " + ex);
    }
}
