package unnamed;

import com.rennonix.ga.base.db.DBTask;
import com.rennonix.ga.base.util.Log;

public class DbTaskExecutor {

    public static void execute(DBTask task) {
        IMServiceHolder dbServiceHolder = ManagerProxy.getManager(IMServiceHolder.class);
        // With no open IM database the task is dropped and never runs.
        if (dbServiceHolder != null && dbServiceHolder.getIMDatabase() != null) {
            dbServiceHolder.getIMDatabase().execute(task);
        } else {
            Log.w(DbTaskExecutor.class.getSimpleName(), "fail to run DBTaskHelper");
        }

    }

}
