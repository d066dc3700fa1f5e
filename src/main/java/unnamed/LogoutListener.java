/*
 * Closes the current databases on every logout, whatever uid the event carries, leaving none open
 * until a login opens one again.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.user.ILogoutEvent;

class LogoutListener implements ILogoutEvent {
    final DatabaseManager manager;
    LogoutListener(DatabaseManager databaseManager) {
        this.manager = databaseManager;
    }

    @Override
    public void onLogout(String uid) {
        Log.i(DatabaseManager.TAG, "close db on logout");
        manager.close();
    }
}
