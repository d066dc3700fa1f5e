/*
 * Carries a key and an already copied value to the database task queue, and hands back a
 * KeyValueSaveRunnable that does the write.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

final class KeyValueSaveTask extends DBTask {
    final Object value;
    final String key;

    KeyValueSaveTask(Object value, String key) {
        this.value = value;
        this.key = key;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase database) {
        return new KeyValueSaveRunnable(this, database);
    }
}
