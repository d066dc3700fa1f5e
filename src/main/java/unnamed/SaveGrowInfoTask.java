/*
 * Carries the infos to save, and when DBTask runs it, hands the open database to a
 * SaveGrowInfoRunnable that does the write.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

import java.util.List;

class SaveGrowInfoTask extends DBTask {

    final GrowInfoStorage storage;
    /**
     * A raw List of GrowInfo; the runnable casts each element when inserting it.
     */
    final List growInfos;

    SaveGrowInfoTask(GrowInfoStorage storage, List growInfos) {
        this.storage = storage;
        this.growInfos = growInfos;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase db) {
        return new SaveGrowInfoRunnable(this, db);
    }
}
