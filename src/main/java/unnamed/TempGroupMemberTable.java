/*
 * Stores temporary group member lists in temp_group_member_list, one row per group and user pair.
 * saveGroupMembers replaces a group's rows in one transaction and resets that group's update flag
 * in tempgroupcontact; queryGroupMembers reads them back in insertion order.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.group.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class TempGroupMemberTable implements ITable {
    public boolean saveGroupMembers(String account, List<GroupMemberInfo> users) {
        DefaultDBExecute execute = new DefaultDBExecute();
        execute.pushBeginTransaction();
        // Deleting first makes the save a full replacement, so members dropped from the list
        // disappear from the table.
        execute.pushDelete("temp_group_member_list", "group_account=?", new String[]{account});
        ContentValues updateValue = new ContentValues();
        updateValue.put("group_member_update", Boolean.valueOf(false));
        // Done inside the same transaction as the rows, so the flag and the member rows change
        // together.
        execute.pushUpdate("tempgroupcontact", updateValue, "group_account=?", new String[]{account});
        for (int index = 0; index < users.size(); index++) {
            execute.pushInsert("temp_group_member_list", "", TempGroupContactMapper.toMemberValues(users.get(index)));
        }
        execute.pushEndTransaction();
        execute.execute(new TempGroupMemberInsertCallback(this));
        // Always true; the transaction's outcome only reaches TempGroupMemberInsertCallback.
        return true;
    }

    @Override
    public String createTableSQL() {
        StringBuilder sb = new StringBuilder();
        // The composite key on group and user account means a user appears at most once per group.
        sb.append("create table if not exists ").append(tableName()).append("(").append("group_account").append("  VARCHAR NOT NULL ,").append("user_account").append(" VARCHAR NOT NULL ,").append("sex").append(" boolean,").append("user_nick").append(" VARCHAR,").append("user_nick_pinyin").append(" VARCHAR,").append("face_md5").append(" VARCHAR,").append("role").append(" integer,").append(" PRIMARY KEY (").append("group_account").append(",").append("user_account").append(")").append(" )");
        return sb.toString();
    }

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return new String[0];
    }

    @Override
    public String tableName() {
        return "temp_group_member_list";
    }

    @Override
    public int tableVersion() {
        return 1;
    }

    public List<GroupMemberInfo> queryGroupMembers(String account) {
        // Ordering by rowid returns members in the order saveGroupMembers inserted them.
        Cursor c = DirectQueryHelper.query("select * from temp_group_member_list where group_account =? order by rowid", new String[]{account});
        List<GroupMemberInfo> infos;
        if (c != null) {
            Log.d("TempGroupMemberTable", "getGroupMemberList db hit");
            if (c.getCount() > 0) {
                infos = new ArrayList();
                while (c.moveToNext()) {
                    infos.add(TempGroupContactMapper.memberFromCursor(c));
                }
                c.close();
                return infos;
            }
            c.close();
        }
        // An empty list, never null, for no cursor or no rows, which lets getGroupMemberList call
        // size without a check.
        return new ArrayList();
    }
}
