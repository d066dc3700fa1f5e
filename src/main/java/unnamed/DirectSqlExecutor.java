package unnamed;

import android.os.SystemClock;

import com.rennonix.ga.base.util.Log;

/**
 * Runs only when an IM database is open; otherwise the statement is dropped and a warning is
 * logged.
 */
public class DirectSqlExecutor {

    /**
     * Quick way to execute sql directly on the IM database, the result is not checked
     */
    public static void exec(String sql) {
        IMServiceHolder dbServiceHolder = ManagerProxy.getManager(IMServiceHolder.class);
        if (dbServiceHolder != null && dbServiceHolder.getIMDatabase() != null) {
            // Uses a monotonic clock, so the logged millisecond cost ignores wall-clock changes.
            long start = SystemClock.elapsedRealtime();
            dbServiceHolder.getIMDatabase().directlyExecSQL(sql);
            Log.d("SQLiteDebugExec", "SQLiteDebugExec [%s] cost %d", sql, SystemClock.elapsedRealtime() - start);
        } else {
            Log.w(DirectSqlExecutor.class.getSimpleName(), "fail to run DBDirectlyExec");
        }
    }

}
