/*
 * Stores ChannelInfo records in a SQLite table keyed by account and reads them back by guild id.
 * Every write or delete is queued on a DefaultDBExecute as a begin-transaction step, then the
 * statements, then an end-transaction step, and the batch runs through execute. Reads go through
 * DirectQueryHelper.rawQuery and map each row back to a ChannelInfo by column position. The CREATE
 * statement built by getCreateSql serves both the ITable schema hook and each bulk insert.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.db.operate.DBExecute;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChannelInfoTable implements ITable {
    private static final String TAG = ChannelInfoTable.class.getSimpleName();
    private static final String COL_ACCOUNT = "account";
    private static final String COL_CHANNEL_ID = "channel_id";
    private static final String COL_SESSION_ID = "session_id";
    private static final String COL_CHANNEL_NAME = "channel_name";
    private static final String COL_MEMBER_COUNT = "member_count";
    private static final String COL_MEMBER_CAPACITY = "member_capacity";
    private static final String COL_CREATOR_UID = "creator_uid";
    private static final String COL_CREATOR_ACCOUNT = "creator_account";
    private static final String COL_MIC_CAPACITY = "mic_capacity";
    private static final String COL_CHANNEL_TYPE = "channel_type";
    private static final String COL_GUILD_ID = "guild_id";
    /**
     * The ten reverse_* columns exist only in the schema: toContentValues and fromCursor never
     * touch them, so rows written here leave them null.
     */
    private static final String COL_REVERSE_INT_1 = "reverse_int_1";
    private static final String COL_REVERSE_INT_2 = "reverse_int_2";
    private static final String COL_REVERSE_INT_3 = "reverse_int_3";
    private static final String COL_REVERSE_INT_4 = "reverse_int_4";
    private static final String COL_REVERSE_INT_5 = "reverse_int_5";
    private static final String COL_REVERSE_TEXT_1 = "reverse_text_1";
    private static final String COL_REVERSE_TEXT_2 = "reverse_text_2";
    private static final String COL_REVERSE_TEXT_3 = "reverse_text_3";
    private static final String COL_REVERSE_TEXT_4 = "reverse_text_4";
    private static final String COL_REVERSE_TEXT_5 = "reverse_text_5";

    @Override
    public String createTableSQL() {
        return getCreateSql();
    }

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        // Returns no ALTER statements for any version pair; because the CREATE uses IF NOT EXISTS,
        // a column added to getCreateSql does not reach a table that already exists.
        return new String[0];
    }

    @Override
    public String tableName() {
        return getTableName();
    }

    @Override
    public int tableVersion() {
        return 0;
    }

    /**
     * Each channel becomes an insert-or-replace on the account primary key, so each account keeps
     * one row. An empty collection still runs a transaction that holds only the CREATE.
     */
    public void insertChannels(Collection<ChannelInfo> channels) {
        DefaultDBExecute exec = new DefaultDBExecute();
        exec.pushBeginTransaction();
        // The CREATE statement is queued ahead of the inserts so the batch also succeeds when the
        // table has not been created yet; IF NOT EXISTS makes it a no-op otherwise.
        exec.pushRawExec(getCreateSql());
        for (ChannelInfo channel : channels) {
            // With CONFLICT_REPLACE, a second insert for account "a" deletes the old "a" row and
            // writes a new one. Columns missing from the ContentValues then return to null.
            pushInsert(channel, exec, SQLiteDatabase.CONFLICT_REPLACE);
        }
        exec.pushEndTransaction();
        exec.execute(null);
    }

    public void insertChannel(ChannelInfo channel) {
        List<ChannelInfo> channels = new ArrayList<ChannelInfo>(1);
        channels.add(channel);
        insertChannels(channels);
    }

    /**
     * A null where clause with null arguments removes every row of the table.
     */
    public void deleteAll() {
        DefaultDBExecute exec = new DefaultDBExecute();
        exec.pushBeginTransaction();
        exec.pushDelete(getTableName(), null, null);
        exec.pushEndTransaction();
        exec.execute(null);
    }

    public void deleteByAccount(String account) {
        Log.i(TAG, "deleteChannelInfoInfo %s", account);
        List<String> accounts = new ArrayList<String>();
        accounts.add(account);
        deleteByAccounts(accounts);
    }

    /**
     * Every account becomes its own DELETE inside one transaction, so the batch is applied as a
     * unit.
     */
    public void deleteByAccounts(Collection<String> accounts) {
        DefaultDBExecute exec = new DefaultDBExecute();
        exec.pushBeginTransaction();
        for (String account : accounts) {
            // Appending "" converts a null account to the text "null", which then matches only a
            // row whose account is that literal string.
            exec.pushDelete(getTableName(), COL_ACCOUNT + " =? ", new String[]{account + ""});
        }
        exec.pushEndTransaction();
        exec.execute(null);
    }

    /**
     * Returns an empty list when the cursor is null. If a SQLiteException occurs part way through,
     * it is logged and the rows already read are still returned.
     */
    public List<ChannelInfo> queryByGuildId(long guildId) {
        List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
        String sql = "SELECT * FROM " + getTableName() + " where guild_id = ?";
        // The guild id is bound as text; SQLite converts it for the comparison against the integer
        // guild_id column.
        Cursor cursor = DirectQueryHelper.rawQuery(sql, new String[]{guildId + ""});
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ChannelInfo channel = fromCursor(cursor);
                    channels.add(channel);
                }
            } catch (SQLiteException ex) {
                Log.e(TAG, "get channel exception = ", ex);
            }
            cursor.close();
        }
        return channels;
    }

    private void pushInsert(ChannelInfo channel, DBExecute exec, int conflictAlgorithm) {
        exec.pushInsertWithOnConflict(getTableName(), null, toContentValues(channel), conflictAlgorithm);
    }

    private String getTableName() {
        return "ChannelInfo";
    }

    private String getCreateSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ");
        sql.append("'").append(tableName()).append("'");
        sql.append(" (");
        sql.append(COL_ACCOUNT + " text PRIMARY KEY , ");
        sql.append(COL_CHANNEL_ID + " Integer , ");
        sql.append(COL_SESSION_ID + " Integer , ");
        sql.append(COL_CHANNEL_NAME + " text , ");
        sql.append(COL_MEMBER_COUNT + " Integer , ");
        sql.append(COL_MEMBER_CAPACITY + " Integer , ");
        sql.append(COL_CREATOR_UID + " Integer , ");
        sql.append(COL_CREATOR_ACCOUNT + " text , ");
        sql.append(COL_MIC_CAPACITY + " Integer , ");
        sql.append(COL_CHANNEL_TYPE + " Integer , ");
        sql.append(COL_GUILD_ID + " Integer , ");
        sql.append(COL_REVERSE_INT_1 + " Integer , ");
        sql.append(COL_REVERSE_INT_2 + " Integer , ");
        sql.append(COL_REVERSE_INT_3 + " Integer , ");
        sql.append(COL_REVERSE_INT_4 + " Integer , ");
        sql.append(COL_REVERSE_INT_5 + " Integer , ");
        sql.append(COL_REVERSE_TEXT_1 + " text , ");
        sql.append(COL_REVERSE_TEXT_2 + " text , ");
        sql.append(COL_REVERSE_TEXT_3 + " text , ");
        sql.append(COL_REVERSE_TEXT_4 + " text , ");
        sql.append(COL_REVERSE_TEXT_5 + " text ");
        sql.append(") ");
        return sql.toString();
    }

    /**
     * The initial capacity of 11 matches the eleven columns written below.
     */
    private ContentValues toContentValues(ChannelInfo channel) {
        ContentValues cv = new ContentValues(11);
        cv.put(COL_ACCOUNT, channel.account);
        cv.put(COL_CHANNEL_ID, channel.channelId);
        cv.put(COL_SESSION_ID, channel.sessionId);
        cv.put(COL_CHANNEL_NAME, channel.channelName);
        cv.put(COL_MEMBER_COUNT, channel.memberCount);
        cv.put(COL_MEMBER_CAPACITY, channel.memberCapacity);
        cv.put(COL_CREATOR_UID, channel.creatorUid);
        cv.put(COL_CREATOR_ACCOUNT, channel.creatorAccount);
        cv.put(COL_MIC_CAPACITY, channel.micCapacity);
        cv.put(COL_CHANNEL_TYPE, channel.channelType);
        cv.put(COL_GUILD_ID, channel.guildId);
        return cv;
    }

    /**
     * Reads by position, which relies on SELECT * returning columns in CREATE order: 0 is account
     * and 10 is guild_id. Reordering the schema would shift every field. guild_id is read as a
     * long, while the other numeric columns are read as ints.
     */
    private ChannelInfo fromCursor(Cursor cursor) {
        ChannelInfo channel = new ChannelInfo();
        channel.account = cursor.getString(0);
        channel.channelId = cursor.getInt(1);
        channel.sessionId = cursor.getInt(2);
        channel.channelName = cursor.getString(3);
        channel.memberCount = cursor.getInt(4);
        channel.memberCapacity = cursor.getInt(5);
        channel.creatorUid = cursor.getInt(6);
        channel.creatorAccount = cursor.getString(7);
        channel.micCapacity = cursor.getInt(8);
        channel.channelType = cursor.getInt(9);
        channel.guildId = cursor.getLong(10);
        return channel;
    }

}
