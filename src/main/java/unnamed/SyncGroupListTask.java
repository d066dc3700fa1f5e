/*
 * DBTask carrying the DAO, the ids to delete and the groups to write. When it runs, it hands them
 * with the database to SyncGroupListRunnable, which performs the transaction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

import java.util.List;

class SyncGroupListTask extends DBTask {
    final GuildGroupDao dao;
    final List ids;
    final List groups;

    SyncGroupListTask(GuildGroupDao dao, List ids, List groups) {
        this.dao = dao;
        this.ids = ids;
        this.groups = groups;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase database) {
        return new SyncGroupListRunnable(this, database);
    }

}
