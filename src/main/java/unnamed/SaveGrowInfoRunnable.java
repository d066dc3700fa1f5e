/*
 * Writes a SaveGrowInfoTask's infos to the growth table with the database that DBTask supplies. It
 * creates the table if it is missing, then inserts every info in one transaction, replacing rows
 * whose key clashes. After the inserts succeed, it posts NotifyGrowInfoChangeRunnable to the main
 * thread, which updates the cache and notifies clients.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBUtil;
import com.rennonix.ga.base.util.ListUtils;

import java.util.Iterator;

class SaveGrowInfoRunnable implements Runnable {

    final SaveGrowInfoTask task;
    final SQLiteDatabase database;

    SaveGrowInfoRunnable(SaveGrowInfoTask task, SQLiteDatabase db) {
        this.task = task;
        database = db;
    }

    @Override
    public void run() {
        // The table is created even for an empty list, outside the transaction.
        if (!DBUtil.isTableExists(this.database, this.task.storage.table.tableName())) {
            database.execSQL(this.task.storage.table.createTableSQL());
        }

        if (!ListUtils.isEmpty(this.task.growInfos)) {
            this.database.beginTransactionNonExclusive();
            try {
                Iterator growInfoIt = this.task.growInfos.iterator();
                while (growInfoIt.hasNext()) {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so saving an info
                    // whose row already exists replaces it; for example, saving uid 7 twice keeps
                    // the second row.
                    this.database.insertWithOnConflict(this.task.storage.table.tableName(), null, GrowInfo.toContentValues((GrowInfo) growInfoIt.next()), 5);
                }
                this.database.setTransactionSuccessful();
                // Posted before endTransaction commits; if an insert throws, the post is skipped
                // and the transaction rolls back.
                this.task.storage.module.postToMainThread(new NotifyGrowInfoChangeRunnable(this));
            } finally {
                this.database.endTransaction();
            }
        }
    }
}
