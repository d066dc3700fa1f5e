/*
 * Ignores successful contact-setting writes and logs a warning with the exception when one fails;
 * nothing is retried or reported to callers.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class StorageSettingCallback implements DBExecuteCallback {
    final ContactManager owner;

    StorageSettingCallback(ContactManager contactManager) {
        this.owner = contactManager;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception != null) {
            Log.w(ContactManager.TAG, "storage contact setting fail. %s", exception);
        }
    }
}
