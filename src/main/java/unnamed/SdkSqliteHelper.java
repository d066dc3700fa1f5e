/*
 * getWritableDb makes the directory, opens or creates the file and compares its stored version
 * with the requested one. On a mismatch it runs onCreate or onUpgrade and sets the new version in
 * one transaction. getReadableDb tries that path first and falls back to a read-only open on
 * SQLiteException. Both methods lock the instance, so two threads never run setup at once through
 * one helper.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.rennonix.ga.base.util.Log;

import java.io.File;

/**
 * Like SQLiteOpenHelper, but the database file lies in a directory of the caller's choice (the
 * shared game SDK storage), which is created when missing. Each call opens a new connection; the
 * caller closes it.
 */
abstract class SdkSqliteHelper {
    /**
     * Simple name of this base class, not of the subclass.
     */
    private static final String TAG = SdkSqliteHelper.class.getSimpleName();

    protected final Context context;
    private final String path;
    private final String name;
    private final SQLiteDatabase.CursorFactory factory;
    private final int version;

    public SdkSqliteHelper(Context context, String path, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this.context = context;
        this.path = path;
        this.name = name;
        this.factory = factory;
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public synchronized SQLiteDatabase getWritableDb() {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, name).getPath(), factory);
        int oldVersion = db.getVersion();
        // Version 0 means a never-set-up file, so onCreate runs. Any other mismatch, including a
        // stored version above the requested one, goes to onUpgrade. An exception from the
        // callback rolls back the version change too, and the exception propagates.
        if (oldVersion != version) {
            db.beginTransaction();
            try {
                if (oldVersion == 0) {
                    onCreate(db);
                } else {
                    onUpgrade(db, oldVersion, version);
                }
                db.setVersion(version);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        return db;
    }

    public synchronized SQLiteDatabase getReadableDb() {
        try {
            return getWritableDb();
        } catch (SQLiteException e) {
            Log.w(TAG, "open " + name + " for writing failed, open read only", e);
            // The read-only fallback runs no create or upgrade step.
            return SQLiteDatabase.openDatabase(new File(path, name).getPath(), factory, SQLiteDatabase.OPEN_READONLY);
        }
    }
}
