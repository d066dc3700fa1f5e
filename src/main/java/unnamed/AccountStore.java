/*
 * Saves one account into an SQLite database whose folder and file name come from AppConfig, and
 * reads back the uid of every stored account. saveAccountInfo and loadUids each build a new
 * SdkDatabaseHelper with version 1 and close the database before returning. A save writes the
 * account row and then the auth_history row inside one transaction. Both public methods log and
 * return early when the context is null or the matching storage permission is not granted: a save
 * then writes nothing, and a load returns an empty list.
 */
package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.ContextCompat;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AccountStore {
    /**
     * A null context or model, or missing permission, is only logged. The caller gets no return
     * value or exception to show that nothing was saved.
     */
    public void saveAccountInfo(Context context, ContactInfo2 tModel) {
        if (context == null) {
            Log.e("T_SDK", "context null");
            return;
        }
        if (tModel == null) {
            Log.e("T_SDK", "tModel null");
            return;
        }

        // Without WRITE_EXTERNAL_STORAGE the method returns before it opens the database.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("T_SDK", "no storage permission");
            return;
        }

        String storagePath = AppConfig.getFileConfig().getGameSdkStoragePath();
        String dbName = AppConfig.getFileConfig().getGameSdkStorageName();
        // loadUids passes the same version, 1, so both paths open the database with the same
        // schema version.
        SdkDatabaseHelper dbHelper = new SdkDatabaseHelper(context, storagePath, dbName, null, 1);
        SQLiteDatabase db = dbHelper.getWritableDb();

        // A read-only database is only logged. No row is saved, and the database is still closed
        // below.
        if (db.isReadOnly()) {
            Log.w("T_SDK", "db read only");
        } else {
            // Both writes share one transaction, so they are committed together when
            // endTransaction runs after setTransactionSuccessful.
            db.beginTransactionNonExclusive();
            writeAccountRow(db, tModel);
            writeAuthHistory(db, tModel);
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Never returns null. The list is empty when context is null, READ_EXTERNAL_STORAGE is not
     * granted, or the account table has no rows.
     */
    public List<Integer> loadUids(Context context) {
        List<Integer> uids;

        if (context == null) {
            Log.e("T_SDK", "context null");
            uids = new ArrayList<>();
            return uids;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("T_SDK", "no storage permission");
            uids = new ArrayList<>();
            return uids;
        }

        String path = AppConfig.getFileConfig().getGameSdkStoragePath();
        String dbName = AppConfig.getFileConfig().getGameSdkStorageName();
        SdkDatabaseHelper dbHelper = new SdkDatabaseHelper(context, path, dbName, null, 1);
        SQLiteDatabase db = dbHelper.getReadableDb();
        uids = new ArrayList<>();
        uids.addAll(queryUids(db));
        db.close();
        return uids;
    }

    /**
     * Uses replace, and account is the primary key, so saving an existing account replaces its
     * whole row. Any columns not put here, such as the reverse_* ones, are NULL in the new row.
     */
    private void writeAccountRow(SQLiteDatabase db, ContactInfo2 model) {
        ContentValues values = new ContentValues(9);
        values.put("account", model.getAccount());
        values.put("account_alias", model.nickName);
        values.put("uid", model.uid);
        values.put("nick", model.displayName);
        values.put("phone", model.remark);
        values.put("pwd", model.alias);
        // Every saved row gets account_type 1 and status 0, whatever the model holds.
        values.put("account_type", 1);
        values.put("status", 0);
        values.put("icon_url", "http://app.avatar-host.example/api/face?account=" + model.getAccount());
        db.replace("account", null, values);
    }

    /**
     * Relies on AccountTable keeping account and account_alias ahead of uid. getInt returns 0 for
     * a NULL uid.
     */
    private List<Integer> queryUids(SQLiteDatabase db) {
        List<Integer> uids = new ArrayList<>();
        String sql = "select * from account";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            // An empty table skips the loop, and the cursor is still closed.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // uid 位于 account 表第三列
                    int uid = cursor.getInt(2);
                    uids.add(uid);
                }
            }
            cursor.close();
        }
        return uids;
    }

    /**
     * An account that is already in auth_history keeps its earlier row unchanged, including its
     * login and session columns.
     */
    private void writeAuthHistory(SQLiteDatabase db, ContactInfo2 model) {
        ContentValues values = new ContentValues(4);
        values.put("account", model.getAccount());
        values.put("account_alias", model.nickName);
        values.put("uid", model.uid);
        values.put("phone", model.remark);
        // 4: 冲突时忽略 (CONFLICT_IGNORE)
        db.insertWithOnConflict("auth_history", null, values, 4);
    }
}
