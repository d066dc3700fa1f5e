/*
 * Performs the write for KeyValueSaveTask on the database it is given: serialises the value to
 * JSON with Gson, then either removes the key or upserts it.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;

class KeyValueSaveRunnable implements Runnable {

    final KeyValueSaveTask task;
    final SQLiteDatabase database;

    KeyValueSaveRunnable(KeyValueSaveTask task, SQLiteDatabase database) {
        this.task = task;
        this.database = database;
    }

    @Override
    public void run() {
        try {
            String gsonStr = GsonUtil.getGson().toJson(task.value);
            // A value that serialises to "{}", such as an empty map, deletes any stored row
            // instead of saving one.
            if (gsonStr.equals("{}")) {
                Log.i("KeyValueTable", "asyncSaveKeyValue is empty key: " + task.key);
                database.delete("KeyValue", "key=?", new String[]{task.key});
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", task.key);
                contentValues.put("value", gsonStr);
                // The key column is the primary key, so CONFLICT_REPLACE overwrites an existing
                // row for the same key.
                database.insertWithOnConflict("KeyValue", "key", contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            // Any exception from serialising or writing is only logged and never reaches the
            // caller.
            Log.e("KeyValueTable", "convert obj to json str err!");
        }
    }
}
