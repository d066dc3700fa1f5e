/*
 * Tracks attachment downloads in the downloading table, keyed by attachment_key. Rows inserted
 * here get status 1, and markFailed sets status 2. Writes are queued on a DefaultDBExecute between
 * begin and end transaction markers, and they report back later through small DBExecuteCallback
 * classes that call the caller's DownloadCallback3. Reads run at once through
 * DirectQueryHelper.rawQuery and close their cursor before returning. Both deletes and queryByType
 * skip status 2 rows, so a row marked failed is neither listed nor removed by them.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DownloadingTable implements ITable {

    /**
     * Shared with the callback classes, which log under this tag.
     */
    static final String TAG = DownloadingTable.class.getSimpleName();

    @Override
    public String createTableSQL() {
        // This column order fixes the indexes that parseRow reads. The ten reverse_ columns must
        // stay in step with ALTER_SQLS.
        return "CREATE TABLE IF NOT EXISTS downloading ( "
                + "account int , "
                + "client_id int , "
                + "svr_id int , "
                + "attachment_type int , "
                + "attachment_key text primary key , "
                + "status int , "
                + "reverse_int_1 int , "
                + "reverse_int_2 int , "
                + "reverse_int_3 int , "
                + "reverse_int_4 int , "
                + "reverse_int_5 int , "
                + "reverse_string_1 text , "
                + "reverse_string_2 text , "
                + "reverse_string_3 text , "
                + "reverse_string_4 text , "
                + "reverse_string_5 text "
                + ") ";
    }

    /**
     * Adds the ten reverse_ columns to a table created under version 1. They come in the same
     * order as in createTableSQL, so SELECT * puts reverse_int_1 at index 6 either way.
     */
    private static final String[] ALTER_SQLS = {
            "ALTER TABLE downloading ADD COLUMN reverse_int_1 int ",
            "ALTER TABLE downloading ADD COLUMN reverse_int_2 int ",
            "ALTER TABLE downloading ADD COLUMN reverse_int_3 int ",
            "ALTER TABLE downloading ADD COLUMN reverse_int_4 int ",
            "ALTER TABLE downloading ADD COLUMN reverse_int_5 int ",
            "ALTER TABLE downloading ADD COLUMN reverse_string_1 text ",
            "ALTER TABLE downloading ADD COLUMN reverse_string_2 text ",
            "ALTER TABLE downloading ADD COLUMN reverse_string_3 text ",
            "ALTER TABLE downloading ADD COLUMN reverse_string_4 text ",
            "ALTER TABLE downloading ADD COLUMN reverse_string_5 text "
    };

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        // Example: an upgrade from 1 to 2 returns all ten statements; from 2 onward the result is
        // empty, because a version 2 table already has these columns.
        if (oldVersion <= 1) {
            return ALTER_SQLS;
        }
        return new String[0];
    }

    @Override
    public String tableName() {
        return "downloading";
    }

    @Override
    public int tableVersion() {
        return 2;
    }

    /**
     * A null or empty collection returns at once, and the callback is never called. Each item
     * becomes one insert with status 1, and a repeated accessKey violates the primary key on
     * attachment_key. The result reaches callback through InsertDownloadingCallback once the
     * queued batch runs.
     */
    public void insertAll(final Collection<DeviceInfo2> infoList, final DownloadCallback3 callback) {
        if (infoList == null || infoList.size() == 0) {
            return;
        }
        DefaultDBExecute dbExecute = new DefaultDBExecute();
        dbExecute.pushBeginTransaction();
        for (DeviceInfo2 info : infoList) {
            // Capacity 6 matches the six columns put below.
            ContentValues values = new ContentValues(6);
            values.put("account", info.account);
            values.put("client_id", info.channelId);
            values.put("svr_id", info.sessionId);
            values.put("attachment_key", info.accessKey);
            values.put("attachment_type", info.type);
            values.put("status", 1);
            dbExecute.pushInsert("downloading", null, values);
        }
        dbExecute.pushEndTransaction();
        DBExecuteCallback innerCallback = new InsertDownloadingCallback(this, infoList, callback);
        dbExecute.execute(innerCallback);
    }

    /**
     * A null info returns without calling callback; any other info is wrapped in a one-item list
     * for insertAll.
     */
    public void insert(final DeviceInfo2 info, final DownloadCallback3 callback) {
        if (info == null) {
            return;
        }
        List<DeviceInfo2> infoList = new ArrayList<>(1);
        infoList.add(info);
        insertAll(infoList, callback);
    }

    /**
     * type is stored in attachment_type. flags stays unset, because no reverse_ column is written
     * on insert.
     */
    public void insert(final String account, final int channelId, final int sessionId, final String accessKey, final int type, final DownloadCallback3 callback) {
        DeviceInfo2 deviceInfo = new DeviceInfo2();
        deviceInfo.account = account;
        deviceInfo.channelId = channelId;
        deviceInfo.sessionId = sessionId;
        deviceInfo.accessKey = accessKey;
        deviceInfo.type = type;
        insert(deviceInfo, callback);
    }

    /**
     * Counts rows that have this key and status 1; a null cursor or an empty result gives false.
     * Example: after markFailed on the key, this returns false and isFailed returns true.
     */
    public boolean isDownloading(final String accessKey) {
        String sql = buildCountSql();
        Cursor cursor = DirectQueryHelper.rawQuery(sql,
                new String[]{accessKey, "1"});
        int count = 0;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count > 0;
    }

    /**
     * Runs the same count query as isDownloading, bound to status 2.
     */
    public boolean isFailed(final String accessKey) {
        String sql = buildCountSql();
        Cursor cursor = DirectQueryHelper.rawQuery(sql,
                new String[]{accessKey, "2"});
        int count = 0;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count > 0;
    }

    /**
     * Sets status 2 on the row whose attachment_key equals accessKey; the key itself is written
     * back unchanged. The outcome reaches callback through MarkFailedCallback.
     */
    public void markFailed(final String accessKey, final DownloadCallback3 callback) {
        Log.d(TAG, "updateDownloadFailed %s", accessKey);
        ContentValues values = new ContentValues();
        values.put("attachment_key", accessKey);
        values.put("status", 2);
        DefaultDBExecute dbExecute = new DefaultDBExecute();
        dbExecute.pushBeginTransaction();
        dbExecute.pushUpdate("downloading",
                values, keyWhereClause(), new String[]{accessKey});
        dbExecute.pushEndTransaction();
        DBExecuteCallback innerCallback = new MarkFailedCallback(this, callback);
        dbExecute.execute(innerCallback);
    }

    /**
     * type goes in as a string bind argument, and the SQL itself filters out status 2 rows. The
     * result is an empty list, never null, when the cursor is null or has no rows.
     */
    public List<DeviceInfo2> queryByType(final int type) {
        List<DeviceInfo2> infoList = new ArrayList<>();
        String sql = buildQueryByTypeSql();
        Cursor cursor = DirectQueryHelper.rawQuery(sql, new String[]{type + ""});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    infoList.add(parseRow(cursor));
                }
            }
            cursor.close();
        }
        return infoList;
    }

    /**
     * Removes every row of this type except those with status 2; the outcome goes to callback
     * through DeleteByTypeCallback.
     */
    public void deleteByType(final int type, final DownloadCallback3 callback) {
        DefaultDBExecute dbExecute = new DefaultDBExecute();
        dbExecute.pushBeginTransaction();
        dbExecute.pushDelete("downloading",
                "attachment_type=? AND status<>?",
                new String[]{type + "", "2"});
        dbExecute.pushEndTransaction();
        DBExecuteCallback innerCallback = new DeleteByTypeCallback(this, callback);
        dbExecute.execute(innerCallback);
    }

    /**
     * Removes the row for accessKey unless its status is 2, so a failed record survives and
     * isFailed stays true.
     */
    public void deleteByKey(final String accessKey, final DownloadCallback3 callback) {
        DefaultDBExecute dbExecute = new DefaultDBExecute();
        dbExecute.pushBeginTransaction();
        dbExecute.pushDelete("downloading",
                "attachment_key=? AND status<>?",
                new String[]{accessKey, "2"});
        dbExecute.pushEndTransaction();
        DBExecuteCallback innerCallback = new DeleteByKeyCallback(this, callback);
        dbExecute.execute(innerCallback);
    }

    private String buildQueryByTypeSql() {
        StringBuilder builder = new StringBuilder();
        // Yields SELECT * FROM downloading WHERE attachment_type = ?  AND status <> 2, with a
        // single placeholder for the type.
        builder.append("SELECT * FROM ")
                .append("downloading")
                .append(" WHERE ")
                .append("attachment_type")
                .append(" = ? ")
                .append(" AND ")
                .append("status")
                .append(" <> ")
                .append(2);
        String sql = builder.toString();
        builder.setLength(0);
        return sql;
    }

    private String buildCountSql() {
        StringBuilder builder = new StringBuilder();
        // Has two placeholders, which isDownloading and isFailed bind in order: key first, then
        // status.
        builder.append("SELECT COUNT(*) FROM ")
                .append("downloading")
                .append(" WHERE ")
                .append("attachment_key")
                .append(" = ? ")
                .append(" AND ")
                .append("status")
                .append(" = ? ");
        String sql = builder.toString();
        builder.setLength(0);
        return sql;
    }

    private String keyWhereClause() {
        return "attachment_key = ? ";
    }

    /**
     * Indexes follow createTableSQL: 0 account, 1 client_id, 2 svr_id, 3 attachment_type, 4
     * attachment_key and 6 reverse_int_1. Status at index 5 is not read, so this only fits SELECT
     * * rows.
     */
    private DeviceInfo2 parseRow(Cursor cursor) {
        DeviceInfo2 info = new DeviceInfo2();
        info.account = cursor.getString(0);
        info.channelId = cursor.getInt(1);
        info.sessionId = cursor.getInt(2);
        info.accessKey = cursor.getString(4);
        info.type = cursor.getInt(3);
        info.flags = cursor.getInt(6);
        return info;
    }
}
