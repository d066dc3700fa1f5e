/*
 * Packs the inputs of one member load (table helper, group id and a callback that may be null)
 * into a DBTask. toExecute pairs them with the database it is given and returns the
 * GroupMemberLoadRunnable that does the read.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class GroupMemberLoadTask extends DBTask {

    final InterestGroupTable table;

    final String groupId;

    final MemberListCallback4 callback;

    GroupMemberLoadTask(InterestGroupTable table, String groupId, MemberListCallback4 callback) {
        this.table = table;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    protected Runnable toExecute(final SQLiteDatabase database) {
        return new GroupMemberLoadRunnable(this, database);
    }
}
