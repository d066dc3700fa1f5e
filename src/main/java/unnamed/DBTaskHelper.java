/*
 * Runs DB tasks on the IM database obtained through ManagerProxy. submit only delegates to
 * execute, so the two behave identically.
 */
package unnamed;

import com.rennonix.ga.base.db.DBTask;
import com.rennonix.ga.base.util.Log;

public class DBTaskHelper {

    public static void execute(DBTask task) {
        // The holder can be null when ManagerProxy has no IMServiceHolder, so both the holder and
        // its database are checked before use.
        IMServiceHolder dbServiceHolder = ManagerProxy.getManager(IMServiceHolder.class);
        // With no open IM database the task is dropped and never runs.
        if (dbServiceHolder != null && dbServiceHolder.getIMDatabase() != null) {
            dbServiceHolder.getIMDatabase().execute(task);
        } else {
            Log.w(DBTaskHelper.class.getSimpleName(), "fail to run DBTaskHelper");
        }

    }

    public static void submit(DBTask task) {
        execute(task);
    }

}
