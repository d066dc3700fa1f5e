/*
 * Finishes the database write that ContactCache.markGroupsUpdated starts: on success it broadcasts
 * the cached groups list only when notifyGroups was true, and on failure it only logs the message
 * and sends no event.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class GroupUpdateCallback implements DBExecuteCallback {
    final ContactCache owner;
    final boolean notifyGroups;

    GroupUpdateCallback(ContactCache contactCache, boolean notifyGroups) {
        this.owner = contactCache;
        this.notifyGroups = notifyGroups;
    }

    @Override
    public void onResult(DBException exception) {
        if (exception == null) {
            if (this.notifyGroups) {
                this.owner.owner.notifier.notifyNewContactListChanged(this.owner.owner.cache.getGroups());
            }
        } else {
            Log.w(ContactManager.TAG, exception.getMessage());
        }
    }
}
