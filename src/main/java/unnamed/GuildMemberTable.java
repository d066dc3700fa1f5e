/*
 * Maps GuildMemberInfo objects to rows of the SQLite table GuildMemberInfo and back, and gives the
 * table's name and schema to the ITable interface. Each write method queues its statements on a
 * new DefaultDBExecute between pushBeginTransaction and pushEndTransaction, then runs the batch
 * with execute(null). loadAdmins reads every row through DirectQueryHelper and turns each into a
 * GuildMemberInfo with fromCursor. toContentValues and fromCursor must stay in step with the
 * column order in createTableStatement, because reads go by column position.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.db.operate.DBExecute;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.guild.GuildAdmins;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * 存储公会成员数据的
 */
public class GuildMemberTable implements ITable {

    private static final String TAG = GuildMemberTable.class.getSimpleName();

    public GuildMemberTable() {}

    @Override
    public String tableName() {
        // Shares getTableName and createTableStatement with insertMembers, so the name and schema
        // come from one place.
        return getTableName();
    }

    @Override
    public String createTableSQL() {
        return createTableStatement();
    }

    @Override
    public int tableVersion() {
        // Version 0 with no alter statements; since the create statement uses IF NOT EXISTS, a
        // column added to createTableStatement never reaches a table that already exists.
        return 0;
    }

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return new String[0];
    }

    /**
     * 若数据库中没有改表,进行创表,并插入数据
     * @param members 需要插入的数据
     */
    public void insertMembers(Collection<GuildMemberInfo> members) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushBeginTransaction();
        // The create statement is queued in the same batch ahead of the inserts, so inserting
        // works even when the table has not been created yet.
        execute.pushRawExec(createTableStatement());
        for (GuildMemberInfo item : members) {
            // With CONFLICT_REPLACE SQLite deletes any row clashing on uid (primary key) or
            // account (UNIQUE) before inserting; inserting uid 2 with an account held by uid 1
            // removes uid 1's row.
            insertMemberRow(item, execute, SQLiteDatabase.CONFLICT_REPLACE);
        }
        execute.pushEndTransaction();
        execute.execute(null);
    }

    /**
     * 出去离开公会,解散公会成员的数据.注意指定了Uid
     * @param uidList 需要删除的uid
     */
    public void deleteMembersByUid(Collection<Long> uidList) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushBeginTransaction();
        // One DELETE is queued per uid; an empty collection queues only the begin and end steps.
        for (Long uid : uidList) {
            String whereClause = "uid =? ";
            String[] whereArgs = new String[]{"" + uid.longValue()};
            execute.pushDelete(getTableName(), whereClause, whereArgs);
        }
        execute.pushEndTransaction();
        execute.execute(null);
    }

    public void deleteMembersByAccount(Collection<String> accountList) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushBeginTransaction();
        for (String account : accountList) {
            String whereClause = "account =? ";
            // String concatenation turns a null account into the text "null", which never matches
            // a NULL account column.
            String[] whereArgs = new String[]{"" + account};
            execute.pushDelete(getTableName(), whereClause, whereArgs);
        }
        execute.pushEndTransaction();
        execute.execute(null);
    }

    /**
     * 清除会长,副会长后，将其对应的Role改为0，若其既不是管理员也不是leader，则删除
     */
    public void resetMemberRoles(Collection<Long> uidList) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushBeginTransaction();
        for (Long uid : uidList) {
            ContentValues values = new ContentValues();
            // Only role is changed; the group list columns keep their values, and those decide the
            // delete below.
            values.put("role", 0);
            execute.pushUpdate(getTableName(), values, "uid =? ", new String[]{"" + uid.longValue()});
        }

        //将既不是管理员,管理的公聊分组为空,也不是leader的删除
        String deleteWhere = String.format("%s =? AND %s is null AND %s is null", "role", "managed_guild_group_list", "owned_guild_group_list");
        String whereArg = "0";
        // Queued after all the updates, so members just set to role 0 are caught; it is not
        // limited to uidList, so any other row with role 0 and both group lists NULL is removed
        // too.
        execute.pushDelete(getTableName(), deleteWhere, new String[]{whereArg});
        execute.pushEndTransaction();
        execute.execute(null);
    }

    /**
     * 清空公会成员表
     */
    public void clearMembers() {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushBeginTransaction();
        // A null where clause deletes every row while the table itself stays.
        execute.pushDelete(getTableName(), null, null);
        execute.pushEndTransaction();
        execute.execute(null);
    }

    public GuildAdmins loadAdmins() {
        GuildAdmins admins = new GuildAdmins();
        String sql = "SELECT * FROM " + getTableName();
        Cursor cursor = DirectQueryHelper.query(sql, null);
        // A null cursor returns an empty GuildAdmins; every row is passed to addGuildAdmin, with
        // no role filter applied here.
        if(cursor != null) {
            while (cursor.moveToNext()) {
                GuildMemberInfo item = fromCursor(cursor);
                admins.addGuildAdmin(item);
            }
            cursor.close();
        }
        return admins;
    }

    private void insertMemberRow(GuildMemberInfo item, DBExecute execute, int conflictAction) {
        execute.pushInsertWithOnConflict(getTableName(), null, toContentValues(item), conflictAction);
    }

    private String getTableName() {
        return "GuildMemberInfo";
    }

    private String createTableStatement(){
        return "CREATE TABLE IF NOT EXISTS 'GuildMemberInfo' ("
                + "uid Integer PRIMARY KEY "
                + ", guild_id Integer "
                + ", name text "
                + ", role Integer "
                + ", account text UNIQUE "
                + ", remark text "
                + ", face_md5 text "
                + ", sex Integer "
                + ", pinyin text "
                + ", is_select int "
                + ", permissions Integer "
                + ", activeness Integer "
                + ", member_type Integer "
                + ", owned_guild_group_list text "
                + ", managed_guild_group_list text "
                + ", grow_info blob "
                + ", account_alias text"
                + ", reverse_int_1 Integer "
                + ", reverse_int_2 Integer "
                + ", reverse_int_3 Integer "
                + ", reverse_int_4 Integer "
                + ", reverse_int_5 Integer "
                + ", reverse_text_1 text "
                + ", reverse_text_2 text "
                + ", reverse_text_3 text "
                + ", reverse_text_4 text "
                + ", reverse_text_5 text "
                + ") ";
    }

    private ContentValues toContentValues(GuildMemberInfo item) {
        // 15 is only an initial capacity; up to sixteen values are put.
        ContentValues values = new ContentValues(15);
        values.put("uid", item.uid);
        values.put("guild_id", item.guildId);
        values.put("name", item.name);
        values.put("role", item.role);
        values.put("account", item.account);
        values.put("remark", item.remark);
        values.put("face_md5", item.faceMd5);
        values.put("sex", item.sex);
        values.put("pinyin", item.pinyin);
        values.put("is_select", item.isSelect);
        values.put("permissions", item.permissions);
        values.put("activeness", item.activeness);
        // Bytes read from the table by fromCursor are written back unchanged; only when they are
        // absent is the grow info encoded afresh as a nano protobuf message.
        values.put("grow_info", item.growInfoPB != null ? item.growInfoPB : MessageNano.toByteArray(item.getGrowInfo().toPBModel()));
        values.put("account_alias", item.accountAlias);
        // A null set leaves the column out, so the inserted row holds NULL there, which the delete
        // in resetMemberRoles relies on; otherwise the elements are stored joined with commas.
        if (item.ownedGuildGroupList != null) {
            String[] groups = new String[item.ownedGuildGroupList.size()];
            values.put("owned_guild_group_list", StringUtils.join(item.ownedGuildGroupList.toArray(groups), ","));
        }
        if (item.managedGuildGroupList != null) {
            String[] groups = new String[item.managedGuildGroupList.size()];
            values.put("managed_guild_group_list", StringUtils.join(item.managedGuildGroupList.toArray(groups), ","));
        }
        return values;
    }

    private GuildMemberInfo fromCursor(Cursor cursor) {
        GuildMemberInfo item = new GuildMemberInfo();
        // Indexes follow the column order of createTableStatement because the query is SELECT *;
        // index 12 (member_type) is not read, and grow_info and account_alias sit at 15 and 16.
        item.uid = cursor.getLong(0);
        item.guildId = cursor.getLong(1);
        item.name = cursor.getString(2);
        item.role = cursor.getInt(3);
        item.account = cursor.getString(4);
        item.remark = cursor.getString(5);
        item.faceMd5 = cursor.getString(6);
        item.sex = cursor.getInt(7);
        item.pinyin = cursor.getString(8);
        // The boolean put by toContentValues is stored as 1 or 0, so only 1 reads back as true.
        item.isSelect = cursor.getInt(9) == 1;
        item.permissions = cursor.getInt(10);
        item.activeness = cursor.getInt(11);
        item.growInfoPB = cursor.getBlob(15);
        item.accountAlias = cursor.getString(16);
        String ownedListStr = cursor.getString(13);
        // A NULL or empty column leaves the set as GuildMemberInfo created it; text "a,b,a" gives
        // the set {a, b}, and an element that itself held a comma comes back split in two.
        if (!TextUtils.isEmpty(ownedListStr)) {
            String[] groups = ownedListStr.split(",");
            item.ownedGuildGroupList = new HashSet<>();
            Collections.addAll(item.ownedGuildGroupList, groups);
        }
        String managedListStr = cursor.getString(14);
        if (!TextUtils.isEmpty(managedListStr)) {
            String[] groups = managedListStr.split(",");
            item.managedGuildGroupList = new HashSet<>();
            Collections.addAll(item.managedGuildGroupList, groups);
        }
        return item;
    }
}
