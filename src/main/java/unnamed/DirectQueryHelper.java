/*
 * Runs raw SQL queries synchronously, preferring the internal database and falling back to the IM
 * database; it returns null when neither is available, and the caller must close any returned
 * cursor.
 */
package unnamed;

import android.database.Cursor;

import com.rennonix.ga.base.db.AbstractDatabase;
import com.rennonix.ga.base.util.Log;

public class DirectQueryHelper {

    public static Cursor query(String sql, String[] selectionArgs) {
        IMServiceHolder dbServiceHolder = ManagerProxy.getManager(IMServiceHolder.class);
        if (dbServiceHolder != null) {
            AbstractDatabase database = dbServiceHolder.getInternalDatabase();
            if (database == null) {
                database = dbServiceHolder.getIMDatabase();
            }
            if (database != null) {
                return database.directlyRawQuery(sql, selectionArgs);
            } else {
                Log.w("SQLiteDebug", "fail to run DBDirectlyRawQuery");
            }
        }
        return null;
    }

    /**
     * Delegates unchanged to query.
     */
    public static Cursor rawQuery(String sql, String[] selectionArgs) {
        return query(sql, selectionArgs);
    }
}
