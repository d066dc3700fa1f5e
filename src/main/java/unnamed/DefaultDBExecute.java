/*
 * Runs a queued batch of operations on the current user's IM database, looked up through
 * ManagerProxy when execute is called; the callback is attached first, and with no manager or
 * database the batch is not run and only a warning is logged.
 */
package unnamed;

import com.rennonix.ga.base.db.operate.DBExecute;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

public class DefaultDBExecute extends DBExecute {

    private static final String TAG = DefaultDBExecute.class.getSimpleName();

    public void execute(DBExecuteCallback callback) {
        this.setCallback(callback);
        IMServiceHolder dbServiceHolder = ManagerProxy.getManager(IMServiceHolder.class);
        if (dbServiceHolder != null && dbServiceHolder.getIMDatabase() != null) {
            dbServiceHolder.getIMDatabase().execute(this);
        } else {
            Log.w(TAG, "fail to run DefaultDBExecute");
        }
    }

}
