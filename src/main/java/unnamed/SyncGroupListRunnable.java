/*
 * Applies one group-list sync inside a single database transaction. It makes sure the guild's
 * group table exists, deletes the rows for removed ids, and then writes each group with the DAO's
 * replace statement. setTransactionSuccessful is reached only after every statement, so any
 * failure rolls back the whole sync. It also sets each written GuildGroupInfo's guildId to the
 * manager's guild id, changing the caller's objects.
 */
package unnamed;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.List;

class SyncGroupListRunnable implements Runnable {
    final SyncGroupListTask task;
    final SQLiteDatabase database;

    SyncGroupListRunnable(SyncGroupListTask task, SQLiteDatabase database) {
        this.task = task;
        this.database = database;
    }

    @Override
    public void run() {
        // Begins the transaction in IMMEDIATE mode rather than EXCLUSIVE.
        database.beginTransactionNonExclusive();
        try {

            // Columns are declared in the order in which readGroupInfo reads them by position.
            // Adding or reordering columns here means updating those indexes.
            String sql = String.format("create table if not exists '%s' (groupId integer primary key, groupName text, memberCount integer, myRole integer, gameId integer, createTime integer, needVerify integer, type integer, account text, myCard text, myJoinTime integer, useTime integer, hasUpdate integer, isAllMuted boolean, keeperUid integer, adminsUids text, adminCount integer, faceMD5 text, gameOrder integer, int_reserve0 integer, int_reserve1 integer, int_reserve2 integer, int_reserve3 integer, int_reserve4 integer, int_reserve5 integer, int_reserve6 integer, int_reserve7 integer, int_reserve8 integer, int_reserve9 integer, str_reserve0 text, str_reserve1 text, str_reserve2 text, str_reserve3 text, str_reserve4 text, str_reserve5 text, str_reserve6 text, str_reserve7 text, str_reserve8 text, str_reserve9 text)",
                    this.task.dao.tableName());
            database.execSQL(sql);

            // Deletes run before the replaces, so an id present in both lists ends up stored.
            for (Long delId : (List<Long>) this.task.ids) {
                database.execSQL(this.task.dao.buildDeleteSql(delId.longValue()));
            }
            for (GuildGroupInfo entity : (List<GuildGroupInfo>) this.task.groups) {
                entity.guildId = this.task.dao.manager.guildId;
                ContentValues values = new ContentValues();
                values.put("groupId", Long.valueOf(entity.groupId));
                values.put("groupName", entity.name);
                values.put("memberCount", Integer.valueOf(entity.memberCount));
                values.put("myRole", Integer.valueOf(entity.myRole));
                values.put("gameId", Integer.valueOf(entity.gameId));
                values.put("createTime", Long.valueOf(entity.createTime));
                values.put("needVerify", Integer.valueOf(entity.needVerify));
                values.put("type", Integer.valueOf(entity.groupType));
                values.put("account", entity.groupAccount);
                values.put("myCard", entity.myGroupCard);
                values.put("myJoinTime", Long.valueOf(entity.myJoinTime));
                // Every synced row is marked hasUpdate=1, whatever the entity's own flag is.
                values.put("hasUpdate", Integer.valueOf(1));
                values.put("isAllMuted", Boolean.valueOf(entity.isAllMuted));
                values.put("keeperUid", Long.valueOf(entity.keeperUid));
                values.put("adminsUids", this.task.dao.joinIds(entity.adminUids));
                // adminCount is the size of the set, and getTotalAdminCount sums it later. A null
                // adminUids throws a NullPointerException that the catch does not handle, but
                // finally still ends and rolls back the transaction.
                values.put("adminCount", Integer.valueOf(entity.adminUids.size()));
                values.put("faceMD5", entity.faceMD5);
                values.put("int_reserve0", Integer.valueOf(entity.msgOption));
                // Binding order follows buildReplaceSql's column list. gameOrder is always 0,
                // msgOption fills int_reserve0, and groupId is bound twice; the last copy feeds
                // the subquery that keeps the old useTime.
                database.execSQL(this.task.dao.buildReplaceSql(), new Object[]{values.get("groupId"),
                        values.get("groupName"),
                        values.get("memberCount"),
                        values.get("myRole"),
                        values.get("gameId"),
                        values.get("createTime"),
                        values.get("needVerify"),
                        values.get("type"),
                        values.get("account"),
                        values.get("myCard"),
                        values.get("myJoinTime"),
                        values.get("hasUpdate"),
                        values.get("isAllMuted"),
                        values.get("keeperUid"),
                        values.get("adminsUids"),
                        values.get("adminCount"),
                        values.get("faceMD5"),
                        Integer.valueOf(0),
                        values.get("int_reserve0"),
                        values.get("groupId")}
                );


            }

            // Reached only when every statement succeeded; without this call, endTransaction rolls
            // back.
            database.setTransactionSuccessful();

        } catch (SQLException e) {
            // Errors are only logged, and callers of syncGroupList receive no result.
            Log.e(this.task.dao.manager.className, "guild syncGroupList error", e);
        } finally {
            database.endTransaction();
        }

    }
}
