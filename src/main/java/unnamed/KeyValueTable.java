/*
 * Stores arbitrary objects as JSON text under string keys in a two-column table, all through
 * static methods. Saves are queued on DBTaskHelper and complete later, reads query synchronously
 * through DirectQueryHelper, and deletes run as a DefaultDBExecute whose result is only logged.
 */
package unnamed;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Handler;
import android.os.Looper;

import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KeyValueTable implements ITable {

    private static final String TAG = "KeyValueTable";

    private static final String TABLE_NAME = "KeyValue";
    private static final String COLUMN_KEY = "key";
    private static final String COLUMN_VALUE = "value";

    // region ITable override method
    @Override
    public int tableVersion() {
        return 1;
    }

    @Override
    public String tableName() {
        return TABLE_NAME;
    }

    @Override
    public String createTableSQL() {
        // The key column is the primary key, which lets a save replace the row for an existing
        // key.
        return "create table if not exists " + TABLE_NAME + "("
                + COLUMN_KEY + " text primary key, "
                + COLUMN_VALUE + " text) ";
    }

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return new String[0];
    }
    // endregion

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 异步保存键值，容器类的值会先复制一份再保存。
     *
     * @param key   键
     * @param value 值，要求可以被Gson解析的Object。如果序列化结果为"{}"（如空Map），则不会被保存，且会删除原有的key数据。
     */
    public static void saveValue(String key, final Object value) {
        // Containers are copied shallowly, so changes the caller makes after this call do not
        // alter what the queued task serialises; the elements themselves are shared.
        Object anotherValue = value;
        if (value instanceof List) {
            anotherValue = new ArrayList((List) value);
        } else if (value instanceof LinkedHashMap) {
            anotherValue = new LinkedHashMap((LinkedHashMap) value);
        } else if (value instanceof Map) {
            anotherValue = new HashMap((Map) value);
        } else if (value instanceof Set) {
            anotherValue = new HashSet((Set) value);
        }
        DBTaskHelper.submit(new KeyValueSaveTask(anotherValue, key));
    }

    /**
     * Returns the raw JSON text stored for the key, or null when the key is null, has no row, or
     * the query throws SQLException.
     */
    public static String getValue(String key) {
        String result = null;
        if (key != null) {
            Cursor cursor = null;
            try {
                cursor = DirectQueryHelper.rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_KEY + "=?", new String[]{key});
                if (cursor != null && cursor.moveToNext()) {
                    // Column index 1 is value, following the column order of createTableSQL.
                    result = cursor.getString(1);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLException e) {
                Log.e(TAG, "getValue for key " + key + " error", e);
            }
        }
        return result;
    }

    /**
     * A null key is ignored; the result arrives asynchronously and is only logged.
     */
    public static void deleteValue(final String key) {
        if (key == null) {
            return;
        }
        DefaultDBExecute task = new DefaultDBExecute();
        task.pushDelete(TABLE_NAME, COLUMN_KEY + "=?", new String[]{key});
        task.execute(new KeyValueDeleteCallback(key));
    }
}
