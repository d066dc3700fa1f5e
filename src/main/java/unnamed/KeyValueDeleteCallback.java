/*
 * Logs whether the delete queued by KeyValueTable.deleteValue succeeded, naming the key; a failure
 * is logged with its exception and not rethrown.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

final class KeyValueDeleteCallback implements DBExecuteCallback {
    /**
     * Kept so the log lines can name the deleted key.
     */
    final String key;

    KeyValueDeleteCallback(String key) {
        this.key = key;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception == null) {
            Log.d("KeyValueTable", "delete KeyValueTable succ key = " + key);
        } else {
            Log.e("KeyValueTable", "delete KeyValueTable fail key = " + key, exception);
        }
    }
}
