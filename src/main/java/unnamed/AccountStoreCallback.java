/*
 * Brings a finished save of synced accounts back to the main thread: on success it posts
 * AccountStoreRunnable with the same accounts and contact ids; on failure it only logs, so the
 * cache and listeners never see those accounts.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

import java.util.List;

class AccountStoreCallback implements DBExecuteCallback {

    final OfficialAccountManager manager;
    final List accounts, contactIds;

    AccountStoreCallback(OfficialAccountManager manager, List accounts, List contactIds) {
        this.manager = manager;
        this.accounts = accounts;
        this.contactIds = contactIds;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception == null) {
            manager.postToMainThread(new AccountStoreRunnable(this));
        } else {
            Log.e(manager.className, "[FAIL TO STORAGE OFF_ACCT LIST :" + exception + "]");
        }
    }
}
