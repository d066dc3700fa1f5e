/*
 * Reads and writes the guild's group rows in a SQLite table named after the manager's guild id.
 * Writes are queued through DefaultDBExecute, some with logging callbacks, or submitted as DBTask
 * objects through DBTaskHelper. Reads use DirectQueryHelper cursors, and readGroupInfo maps
 * columns by position. Admin uids are stored as a comma-joined string and parsed back into a set.
 * The table itself is created by SyncGroupListRunnable when a sync runs.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class GuildGroupDao {
    final GuildGroupManager manager;

    GuildGroupDao(GuildGroupManager manager) {
       this.manager= manager;
    }

    /**
     * The name is built from the guild id at call time, so each call targets the current guild's
     * table.
     */
    final String tableName(){
        return "GuildGroup_" + this.manager.guildId ;
    }

    /**
     * The table name here is built from the group id, not from tableName(). DropTableCallback only
     * logs the outcome.
     */
    void dropGroupTable(long groupId) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushRawExec("DROP TABLE IF EXISTS GuildGroup_" + groupId);

        execute.execute(new DropTableCallback(this, groupId));
    }


    /**
     * Runs a single delete inside a transaction with no callback, so the caller gets no result.
     */
    void deleteGroupRows(long groupId) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushBeginTransaction();
        execute.pushRawExec(buildDeleteSql(groupId));
        execute.pushEndTransaction();
        execute.execute(null);
    }

    /**
     * Also used by SyncGroupListRunnable for each removed id. For example, guild 12 and group 5
     * give "delete from GuildGroup_12 where groupId=5".
     */
    String buildDeleteSql(long groupId) {
        return "delete from " + tableName() +" where groupId=" + groupId;
    }

    /**
     * Joins ids with commas and adds none after the last one. For example, ids 3 and 8 give "3,8"
     * or "8,3", depending on the set's iteration order. A null or empty set gives an empty string.
     */
    String joinIds(Set<Long> set) {
        String dst = "";
        if (set != null) {
            Iterator<?> iterator = set.iterator();
            for (int i = 0; iterator.hasNext(); i++) {
                dst += ((Long) iterator.next()).longValue();
                if (i != set.size() - 1) {
                    dst += ",";
                }
            }
        }
        return dst;
    }

    /**
     * Inverse of joinIds: splits on commas, logs and skips pieces that are not valid longs, and
     * returns an empty set for empty input.
     */
    private Set<Long> parseIds(String src) {
        Set<Long> dst = new HashSet<Long>();
        if (!StringUtils.isEmpty(src)) {
            for (String s : src.split(",")) {
                try {
                    dst.add(Long.valueOf(s));
                } catch (Exception e) {
                    Log.w(GuildGroupManager.TAG, e.getMessage());
                }
            }
        }
        return dst;
    }

    /**
     * Both values are numbers and are written into the SQL directly; the update runs in its own
     * transaction with no callback.
     */
    public void updateKeeper(GuildGroupInfo info) {
        String sql = "UPDATE " + tableName() + " SET keeperUid=" + info.keeperUid + " where groupId=" + info.groupId;
        DefaultDBExecute exec = new DefaultDBExecute();

        exec.pushBeginTransaction();
        exec.pushRawExec(sql);
        exec.pushEndTransaction();
        exec.execute(null);
    }

    /**
     * Stores the admin set as the quoted comma string that parseIds reads back in readGroupInfo.
     */
    public void updateAdmins(GuildGroupInfo info) {
        String sql = "UPDATE " + tableName() + " SET adminsUids='" + joinIds(info.adminUids) + "' where groupId=" + info.groupId;
        DefaultDBExecute exec = new DefaultDBExecute();

        exec.pushBeginTransaction();
        exec.pushRawExec(sql);
        exec.pushEndTransaction();
        exec.execute(null);
    }


    /**
     * Skips the database when there is nothing to delete and nothing to write. Otherwise the task
     * creates the table if needed, deletes the ids, and then replaces the listed groups.
     */
    void syncGroupList(List<GuildGroupInfo> list, List<Long> ids) {
        if (!list.isEmpty() || !ids.isEmpty()) {
            DBTaskHelper.submit(new SyncGroupListTask(this, ids, list));
        }
    }

    /**
     * Nineteen placeholders match the nineteen columns listed before useTime. A twentieth
     * placeholder binds groupId in a subquery, so a replaced row keeps its existing useTime and a
     * new row gets null.
     */
    final String buildReplaceSql() {
        return "replace into \"" + tableName() + "\"(groupId," +
                "groupName," +
                "memberCount," +
                "myRole," +
                "gameId," +
                "createTime," +
                "needVerify," +
                "type," +
                "account," +
                "myCard," +
                "myJoinTime," +
                "hasUpdate," +
                "isAllMuted," +
                "keeperUid," +
                "adminsUids," +
                "adminCount," +
                "faceMD5," +
                "gameOrder," +
                "int_reserve0, useTime) " +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, (select useTime from " + tableName() + " where groupId=? ))";
    }

    /**
     * Matches rows by account rather than group id; SetUseTimeCallback logs the outcome.
     */
    void updateUseTime(String group_account, long use_time){
        ContentValues cv = new ContentValues();
        cv.put("useTime", Long.valueOf(use_time));
        DefaultDBExecute exec = new DefaultDBExecute();
        exec.pushUpdate(tableName(), cv, " account=?", new String[]{group_account});
        exec.execute(new SetUseTimeCallback(this, group_account, use_time));
    }

    void updateGroupName(long groupId, String groupName) {
        ContentValues values = new ContentValues();
        values.put("groupName", groupName);
        DefaultDBExecute defaultDBExecute = new DefaultDBExecute();
        defaultDBExecute.pushUpdate(tableName(), values, " groupId=? ", new String[]{String.valueOf(groupId)});
        defaultDBExecute.execute(new SetGroupNameCallback(this, groupId, groupName));
    }

    void updateNeedVerify(long groupId, int needVerify) {
        ContentValues values = new ContentValues();
        values.put("needVerify", Integer.valueOf(needVerify));

        DefaultDBExecute executor = new DefaultDBExecute();
        executor.pushUpdate(tableName(), values, " groupId=? ", new String[]{String.valueOf(groupId)});

        executor.execute(new SetNeedVerifyCallback(this, groupId, needVerify));
    }

    final void updateIntReserve0(long groupId, int option) {
        String sql = "update " + tableName() + " set int_reserve0=" + option + " where groupId=" + groupId;
        DefaultDBExecute exec = new DefaultDBExecute();

        exec.pushBeginTransaction();
        exec.pushRawExec(sql);
        exec.pushEndTransaction();
        exec.execute(null);
    }

    /**
     * Reads columns by position in the create-table order used by SyncGroupListRunnable, so it
     * depends on select *. Column 11 (useTime), 16 (adminCount) and 18 (gameOrder) are not read,
     * and column 19 (int_reserve0) holds msgOption.
     */
    GuildGroupInfo readGroupInfo(Cursor cursor) {
        boolean hasUpdate = false;
        GuildGroupInfo entity = new GuildGroupInfo();
        entity.groupId = cursor.getLong(0);
        entity.name = cursor.getString(1);
        entity.memberCount = cursor.getInt(2);
        entity.myRole = cursor.getInt(3);
        entity.gameId = cursor.getInt(4);
        entity.createTime = cursor.getLong(5);
        entity.needVerify = cursor.getInt(6);
        entity.groupType = cursor.getInt(7);
        entity.groupAccount = cursor.getString(8);
        entity.myGroupCard = cursor.getString(9);
        entity.myJoinTime = cursor.getLong(10);
        // hasUpdate and isAllMuted are stored as integers, and any positive value means true.
        if (cursor.getInt(12) > 0) {
            hasUpdate = true;
        }
        entity.hasUpdate = hasUpdate;
        entity.isAllMuted = cursor.getInt(13) > 0;
        entity.keeperUid = cursor.getInt(14);
        entity.adminUids = parseIds(cursor.getString(15));
        entity.faceMD5 = cursor.getString(17);
        entity.msgOption = cursor.getInt(19);
        // guildId is not a column; it is copied from the manager.
        entity.guildId = this.manager.guildId;
        return entity;
    }

    /**
     * Sums the stored adminCount column over all rows. The result is 0 when there is no cursor or
     * no row.
     */
    public int getTotalAdminCount() {
        Cursor c = DirectQueryHelper.query("select sum(adminCount) from " + tableName(),null);
        int ret = 0;
        if (c != null) {
            if (c.moveToFirst()) {
                ret = c.getInt(0);
            }
            c.close();
        }
        return ret;
    }

    /**
     * Counts rows whose keeper uid is above zero, and gives 0 when there is no cursor or no row.
     */
    public int getKeeperGroupCount() {
        Cursor c = DirectQueryHelper.query(
                "select count(keeperUid) from " + tableName() + " where keeperUid > 0", null);
        int ret = 0;
        if (c != null) {
            if (c.moveToFirst()) {
                ret = c.getInt(0);
            }
            c.close();
        }
        return ret;
    }

    /**
     * Returns null without querying when GuildService reports guild id 0. It also returns null
     * when no row matches or the query throws. Only the first matching row is read.
     */
    GuildGroupInfo queryByAccount(String account) {
        GuildGroupInfo entity = null;
        if (ManagerProxy.getManager(GuildService.class).getMyGuildId() == 0) {
            return entity;
        }
        try {
            Cursor cursor = DirectQueryHelper.query("select * from " + tableName() + " where account=?", new String[]{account});
            if (cursor != null && cursor.moveToFirst()) {
                entity = readGroupInfo(cursor);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLException e) {
            Log.e(this.manager.className, "queryByAccount error", e);
        }
        return entity;
    }



    void updateAllMutedAsync(ResultCallback callback, boolean muted) {
        // Work runs in a SetAllMutedTask carrying the flag and the callback.
        DBTaskHelper.submit(new SetAllMutedTask(this, muted, callback));
    }

    void loadAllGroups(ResultCallback callback) {
        DBTaskHelper.submit(new MyGroupsDbTask(this,callback));
    }

    /**
     * Rows are keyed by account, so when rows share an account, the last one in type and
     * createTime order wins. On a SQLite error, the entries read so far are returned.
     */
    public Map<String, GuildGroupInfo> getAllGroupsByAccount() {
        Map<String, GuildGroupInfo> map = new HashMap<String, GuildGroupInfo>();
        try {
            Cursor cursor = DirectQueryHelper.query("select * from " + tableName() + " order by type asc, createTime asc", new String[0]);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    GuildGroupInfo info = readGroupInfo(cursor);
                    map.put(info.groupAccount, info);
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.w(GuildGroupManager.TAG, e.getMessage());
        }
        return map;
    }

    public List<GuildGroupInfo> searchGroups(String keyword) {
        List<GuildGroupInfo> list = new ArrayList<GuildGroupInfo>();
        try {
            // The keyword is bound as an argument so quotes in it cannot break the query.
            String pattern = "%" + keyword + "%";
            // Either the name or the account may contain the keyword. The results are ordered by
            // type and then creation time, and a SQLite error returns the rows read so far.
            Cursor cursor = DirectQueryHelper.query("select * from " + tableName() + " where " + "groupName" + " like ?  or "
                    + "account" + " like ?  order by type asc, createTime asc", new String[]{pattern, pattern});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(readGroupInfo(cursor));
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.w(GuildGroupManager.TAG, e.getMessage());
        }
        return list;
    }
}
