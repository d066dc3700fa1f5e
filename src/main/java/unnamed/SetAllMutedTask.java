package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

/**
 * The work is handed to GuildGameGroupCategoryFetcher, which receives this task with its allMuted flag
 * and callback.
 */
class SetAllMutedTask extends DBTask {
    final GuildGroupDao dao;
    final boolean allMuted;
    final ResultCallback callback;

    SetAllMutedTask(GuildGroupDao dao, boolean allMuted, ResultCallback callback) {
        this.dao = dao;
        this.allMuted = allMuted;
        this.callback = callback;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase database) {
        return new GuildGameGroupCategoryFetcher(this);
    }
}
