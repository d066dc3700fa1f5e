/*
 * Keeps interest groups in SQLite: one INTEREST_GROUP table with a row per group, and a separate
 * INTEREST_GROUP_MEMBER_<id> table for each group's members. Writes are built as statement batches
 * on a DefaultDBExecute and run by execute(callback), with multi-row writes wrapped in begin/end
 * transaction statements. getAllGroups and tableExists read directly through DirectQueryHelper,
 * while loadMembers hands the member read to a GroupMemberLoadTask. The member table is created
 * only inside replaceMembers, so a member load before that finds no table and returns an empty
 * map.
 */
package unnamed;

import android.database.Cursor;

import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.db.operate.DBExecute;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class InterestGroupTable implements ITable {

    /**
     * Shared with GroupMemberLoadRunnable, which logs its query failures under this tag.
     */
    static final String TAG = InterestGroupTable.class.getSimpleName();

    /**
     * group_id is the primary key, so the insert-or-replace calls keyed on group_id overwrite an
     * existing group row instead of adding a second one.
     */
    private String createTableInterestGroupSQL() {
        return "CREATE TABLE IF NOT EXISTS 'INTEREST_GROUP' ( group_id int PRIMARY KEY , group_name text , portrait_md5 text , group_member_count int , member_count_limit int , group_owner_account text , group_desc text , group_game_name text , group_location_code text , create_time int , group_number long , group_name_pin_yin text , group_game_id int , my_group_card text , group_city text , owner_nick text , owner_guild_name text , owner_level int , reverse_int_1 int , reverse_int_2 int , reverse_int_3 int , reverse_int_4 int , reverse_int_5 int , reverse_string_1 text ,reverse_string_2 text ,reverse_string_3 text ,reverse_string_4 text ,reverse_string_5 text )";
    }

    @Override
    public String tableName() {
        return "INTEREST_GROUP";
    }

    private String getGroupTableName() {
        return "'INTEREST_GROUP'";
    }


    /**
     * Each group gets its own member table, and member_account as primary key lets replaceMembers
     * overwrite a member by account.
     */
    private String createTableGroupMemberSQL(String groupId) {
        return String.format("CREATE TABLE IF NOT EXISTS 'INTEREST_GROUP_MEMBER_%s' ( member_account text PRIMARY KEY , member_uid int unique , member_gender int , member_nick text , member_nick_pin_yin text , member_role int , member_portrait_md5 text , member_is_muted boolean , reverse_int_1 int , reverse_int_2 int , reverse_int_3 int , reverse_int_4 int , reverse_int_5 int , reverse_string_1 text ,reverse_string_2 text ,reverse_string_3 text ,reverse_string_4 text ,reverse_string_5 text )",
                quoteEscaped(groupId));
    }

    /**
     * String.valueOf turns a null id into the text "null", and doubling single quotes keeps the id
     * inside the quoted table name, so a'b gives INTEREST_GROUP_MEMBER_a''b.
     */
    private static String quoteEscaped(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    private void createTableGroupMember(String groupId, DBExecute execute) {
        // The assert is checked only when assertions are enabled; otherwise a null execute fails
        // on the next line.
        assert execute != null;
        execute.pushRawExec(createTableGroupMemberSQL(groupId));
    }

    /**
     * Returns the name wrapped in single quotes, e.g. group 7 gives 'INTEREST_GROUP_MEMBER_7',
     * which both raw SQL and tableExists rely on.
     */
    public String tableMemberName(String groupId) {
        return "'INTEREST_GROUP_MEMBER_" + quoteEscaped(groupId) + "'";
    }

    /**
     * The uid argument is matched against member_account, not member_uid.
     */
    public void removeMember(String groupId, String uid, DBExecuteCallback callback) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushDelete(tableMemberName(groupId), "member_account=?", new String[]{uid});
        execute.execute(callback);
    }

    /**
     * Returns at once; the members arrive later through the callback after DBTaskHelper runs the
     * task.
     */
    public void loadMembers(String groupId, MemberListCallback4 callback) {
        DBTaskHelper.submit(new GroupMemberLoadTask(this, groupId, callback));
    }


    public void updateGroupRoles(DBExecute execute, String account, List<String> admins, String owner) {
    }

    /**
     * The table is created inside the transaction before any delete or insert. Deletes are queued
     * before inserts, so an account present in both lists ends up stored with the values from
     * members.
     */
    public void replaceMembers(String groupId, List<InterestGroupMemberInfo> members, List<InterestGroupMemberInfo> toRemove, DBExecuteCallback callback) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushBeginTransaction();
        createTableGroupMember(groupId, execute);
        String tableName = tableMemberName(groupId);
        for (InterestGroupMemberInfo info : toRemove) {
            execute.pushDelete(tableName, "member_account=?", new String[]{info.getAccount()});
        }
        for (InterestGroupMemberInfo info : members) {
            execute.pushInsertOrReplace(tableName, "member_account", InterestGroupDbConverter.memberToValues(info));
        }
        execute.pushEndTransaction();
        execute.execute(callback);
    }

    /**
     * Reads synchronously on the calling thread in group_id order. A null cursor gives an empty
     * list, not null.
     */
    public List<InterestGroupContact> getAllGroups() {
        Cursor cursor = DirectQueryHelper.rawQuery("select * from " + getGroupTableName() + " order by group_id asc", null);
        List<InterestGroupContact> contacts = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contacts.add(InterestGroupDbConverter.contactFromCursor(cursor));
            }
            cursor.close();
        }
        return contacts;
    }

    public void saveGroup(InterestGroupContact contact, DBExecuteCallback callback) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushInsertOrReplace(tableName(), "group_id", InterestGroupDbConverter.contactToValues(contact));
        updateGroupRoles(execute, contact.getAccount(), contact.getGroupAdminAccounts(), contact.getGroupOwnerAccount());
        execute.execute(callback);
    }

    /**
     * The account string is turned into the numeric group_id by AccountUtils.getGroupId before
     * deleting.
     */
    public void deleteGroupById(String groupId, DBExecuteCallback callback) {
        deleteGroup(AccountUtils.getGroupId(groupId), callback);
    }

    public void deleteGroup(int groupId, DBExecuteCallback callback) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushDelete(tableName(), "group_id=?", new String[]{String.valueOf(groupId)});
        execute.execute(callback);
    }

    /**
     * Each single-field update matches the row by the numeric id derived from the account, so an
     * unknown group updates no row.
     */
    public void updateGroupName(String groupId, String groupName, DBExecuteCallback callback) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushUpdate(tableName(),
                InterestGroupDbConverter.groupNameValues(groupName),
                "group_id=?", new String[]{String.valueOf(AccountUtils.getGroupId(groupId))});
        execute.execute(callback);
    }

    public void updateMemberCountLimit(String groupId, int limit, DBExecuteCallback callback) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushUpdate(tableName(),
                InterestGroupDbConverter.reverseInt1Values(limit),
                "group_id=?", new String[]{String.valueOf(AccountUtils.getGroupId(groupId))});
        execute.execute(callback);
    }

    public void updateGroupDesc(String groupId, String desc, DBExecuteCallback callback) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushUpdate(tableName(),
                InterestGroupDbConverter.myGroupCardValues(desc),
                "group_id=?", new String[]{String.valueOf(AccountUtils.getGroupId(groupId))});
        execute.execute(callback);
    }

    public void updateGroupCity(String groupId, String city, DBExecuteCallback callback) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushUpdate(tableName(),
                InterestGroupDbConverter.groupDescValues(city),
                "group_id=?", new String[]{String.valueOf(AccountUtils.getGroupId(groupId))});
        execute.execute(callback);
    }

    /**
     * All groups are written in one transaction, and an existing group_id is replaced rather than
     * duplicated.
     */
    public void saveGroups(List<InterestGroupContact> groups, DBExecuteCallback callback) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushBeginTransaction();
        for (InterestGroupContact contact : groups) {
            execute.pushInsertOrReplace(tableName(), "group_id", InterestGroupDbConverter.contactToValues(contact));
            updateGroupRoles(execute, contact.getAccount(), contact.getGroupAdminAccounts(), contact.getGroupOwnerAccount());
        }
        execute.pushEndTransaction();
        execute.execute(callback);
    }


    /**
     * Deletes run before inserts, so a group listed in both lists ends up stored with its new
     * values.
     */
    public void replaceGroups(List<InterestGroupContact> toRemove, List<InterestGroupContact> contacts, DBExecuteCallback callback) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushBeginTransaction();
        for (InterestGroupContact contact : toRemove) {
            execute.pushDelete(tableName(), "group_id=?", new String[]{String.valueOf(contact.getGroupId())});
        }
        for (InterestGroupContact contact : contacts) {
            execute.pushInsertOrReplace(tableName(), "group_id", InterestGroupDbConverter.contactToValues(contact));
            updateGroupRoles(execute, contact.getAccount(), contact.getGroupAdminAccounts(), contact.getGroupOwnerAccount());
        }
        execute.pushEndTransaction();
        execute.execute(callback);
    }

    /**
     * The name is spliced into the query as it is, so it must already be single-quoted as
     * tableMemberName returns it; SQLite then reads 'INTEREST_GROUP_MEMBER_7' as a string literal
     * and compares it with tbl_name INTEREST_GROUP_MEMBER_7.
     */
    public boolean tableExists(String tableName) {
        Cursor cursor = DirectQueryHelper.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = " + tableName, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        } else {
            Log.i(TAG, "table " + tableName + " is not exist");
        }
        return false;
    }

    @Override
    public String createTableSQL() {
        return createTableInterestGroupSQL();
    }

    /**
     * With version 1 and an empty getAlterSQL, this table has no migration steps.
     */
    @Override
    public int tableVersion() {
        return 1;
    }

    @Override
    public String[] getAlterSQL(final int tableVersion, final int targetVersion) {
        return new String[]{};
    }
}
