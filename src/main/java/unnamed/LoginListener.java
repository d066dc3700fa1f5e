/*
 * Opens the logged-in user's database after a successful login, skipping when that uid is already
 * open and logging an error when the manager has no context; failed logins are ignored.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.user.ILoginEvent;

class LoginListener implements ILoginEvent {
    final DatabaseManager manager;
    LoginListener(DatabaseManager databaseManager) {
        this.manager = databaseManager;
    }

    @Override
    public void onLoginSuccess(ContactInfo2 info, int loginState) {
        if (info.uid == manager.currentUid) {
            Log.d(DatabaseManager.TAG, "db already open, skip open.");
            return;
        }
        if (manager.context != null) {
            Log.i(DatabaseManager.TAG, "open db after login success uid = " + manager.currentUid);
            // createDatabase closes another user's open database before opening this one.
            manager.createDatabase(info.uid);
        } else {
            Log.e(DatabaseManager.TAG, "fail to create DB, invalid context.");
        }
    }

    @Override
    public void onLoginFailed(String account, int loginState, String message, LoginError error) {

    }
}
