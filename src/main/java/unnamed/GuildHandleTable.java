/*
 * Defines the g_handle table and reads all of its rows without waiting. queryAll sends SELECT *
 * FROM g_handle to the IM database obtained through ManagerProxy, and GuildHandleQueryCallback
 * turns each row into a GuildHandleInfo with parseRow.
 */
package unnamed;

import android.database.Cursor;

import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.db.operate.DBRawQuery;
import com.rennonix.ga.model.guild.GuildHandleInfo;

public class GuildHandleTable implements ITable{

    static final String TAG = GuildHandleTable.class.getSimpleName();

    @Override
    public String createTableSQL() {
        // There is no primary key, so duplicate apply_id rows are allowed. The column order fixes
        // parseRow's indexes.
        return "CREATE TABLE IF NOT EXISTS g_handle ( "
                + "apply_id int , "
                + "from_account text , "
                + "from_nick text , "
                + "to_account text , "
                + "verify_msg text , "
                + "status int "

                + ") ";
    }

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return new String[0];
    }

    @Override
    public String tableName() {
        return "g_handle";
    }

    @Override
    public int tableVersion() {
        return 1;
    }

    /**
     * Returns before the query runs; results arrive only through callback, as status 0 with a list
     * or as -1.
     */
    public void queryAll(final ListResultCallback callback) {
        DBRawQuery dbRawQuery = new DBRawQuery();
        String sql = buildSelectSql();
        dbRawQuery.pushRawQuery(sql, null);
        dbRawQuery.setCallback(new GuildHandleQueryCallback(this, callback));
        execute(dbRawQuery);
    }

    private String buildSelectSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM ")
                .append("g_handle");
        String sql = builder.toString();
        builder.setLength(0);
        return sql;
    }

    /**
     * Indexes 0 to 5 follow createTableSQL: apply_id, from_account, from_nick, to_account,
     * verify_msg, status.
     */
    GuildHandleInfo parseRow(Cursor c) {
        GuildHandleInfo info = new GuildHandleInfo();
        info.applyId = c.getInt(0);
        info.fromAccount = c.getString(1);
        info.fromNick = c.getString(2);
        info.toAccount = c.getString(3);
        info.verifyMsg = c.getString(4);
        info.status = c.getInt(5);
        return info;
    }

    /**
     * Looks the IM database up through ManagerProxy on every call rather than keeping a reference.
     */
    private void execute(final DBRawQuery query) {
        ManagerProxy.getManager(IMServiceHolder.class).getIMDatabase().rawQuery(query);
    }
}
