/*
 * Completion hook for a game circle sync. A DBException is logged under the host's class name; on
 * success it triggers the DAO's queryUnreadCountAsync.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class SyncResultCallback implements DBExecuteCallback {

	final CircleMessageDao manager;

	SyncResultCallback(CircleMessageDao manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(DBException e) {
		if (e != null) {
			Log.e(manager.host.className, "game circle sync error", e);
		} else {
			manager.queryUnreadCountAsync();
		}
	}
}
