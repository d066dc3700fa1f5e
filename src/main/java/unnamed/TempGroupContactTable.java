/*
 * Defines the tempgroupcontact table that stores one row per temporary group, and reads it back
 * through DirectQueryHelper on the calling thread. Rows are turned into GroupChatContact objects
 * by TempGroupContactMapper, which reads by column position. The first ten columns therefore have
 * to keep their order in createTableSQL. Version 3 adds ten reserve columns at the end, and
 * upgrades from version 1 or lower get them through ALTER statements.
 */
package unnamed;

import android.database.Cursor;

import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TempGroupContactTable implements ITable {
    @Override
    public String createTableSQL() {
        // The ten reserve columns come last, the same place ALTER ADD COLUMN puts them on upgraded
        // tables, so positions 0 to 9 match on both new and migrated databases.
        StringBuilder sql = new StringBuilder();
        sql.append("create table ").append("if not exists ").append("tempgroupcontact(")
                .append("group_account").append(" varchar(20) primary key ,")
                .append("group_name").append(" varchar(60),")
                .append("group_face_md5").append(" varchar(32),")
                .append("group_create_time").append(" integer,")
                .append("group_member_count_limit").append(" integer,")
                .append("group_member_count").append(" integer,")
                .append("group_member_create_account").append(" varchar(60),")
                .append("group_isshow").append(" boolean,")
                .append("group_member_update").append(" boolean,")
                .append("group_name_pinyin").append(" varchar(60)")
                .append(",")
                .append("group_reverse_int_1 int , ")
                .append("group_reverse_int_2 int , ")
                .append("group_reverse_int_3 int , ")
                .append("group_reverse_int_4 int , ")
                .append("group_reverse_int_5 int , ")
                .append("group_reverse_text_1 text , ")
                .append("group_reverse_text_2 text , ")
                .append("group_reverse_text_3 text , ")
                .append("group_reverse_text_4 text , ")
                .append("group_reverse_text_5 text  ")
                .append(" )");
        return sql.toString();
    }

    @Override
    public int tableVersion() {
        return 3;
    }

    @Override
    public String tableName() {
        return "tempgroupcontact";
    }

    /**
     * Only the starting version is checked and the target is ignored. From 1 to 3 this yields ten
     * ALTERs, and from 2 it yields none, since the reserve columns are already present.
     */
    @Override
    public String[] getAlterSQL(int from, int to) {
        if (from <= 1) {
            return new String[]{
                    "ALTER TABLE tempgroupcontact ADD COLUMN group_reverse_int_1 int ",
                    "ALTER TABLE tempgroupcontact ADD COLUMN group_reverse_int_2 int ",
                    "ALTER TABLE tempgroupcontact ADD COLUMN group_reverse_int_3 int ",
                    "ALTER TABLE tempgroupcontact ADD COLUMN group_reverse_int_4 int ",
                    "ALTER TABLE tempgroupcontact ADD COLUMN group_reverse_int_5 int ",
                    "ALTER TABLE tempgroupcontact ADD COLUMN group_reverse_text_1 text ",
                    "ALTER TABLE tempgroupcontact ADD COLUMN group_reverse_text_2 text ",
                    "ALTER TABLE tempgroupcontact ADD COLUMN group_reverse_text_3 text ",
                    "ALTER TABLE tempgroupcontact ADD COLUMN group_reverse_text_4 text ",
                    "ALTER TABLE tempgroupcontact ADD COLUMN group_reverse_text_5 text "
            };
        }
        return new String[0];
    }

    // Treated as updated unless a stored row says otherwise.
    public boolean isGroupMemberUpdated(String group) {
        boolean updated = true;
        Cursor cursor = DirectQueryHelper.rawQuery("select group_member_update from tempgroupcontact where group_account =?", new String[]{group});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only the first matching row is checked. Any stored value other than 1 counts as
                // not updated.
                if (cursor.getInt(0) != 1) {
                    updated = false;
                }
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return updated;
    }

    /**
     * Returns the contact from the first matching row, or null when no row matches or the cursor
     * is null.
     */
    public GroupChatContact getTempGroup(String groupGameAccount) {
        Cursor cursor = DirectQueryHelper.rawQuery("select * from tempgroupcontact where group_account =?", new String[]{groupGameAccount});
        Log.d("TempGroupContactTable", "getTempGroupContact ->" + groupGameAccount);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                new GroupChatContact();
                GroupChatContact contact = TempGroupContactMapper.tempGroupFromCursor(cursor);
                cursor.close();
                return contact;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * The text "1" is compared under the column's numeric affinity, so it matches rows whose muted
     * value was written as true and stored as 1. The method returns an empty list, never null,
     * when nothing matches.
     */
    public List<GroupChatContact> getShownGroups() {
        Cursor cursor = DirectQueryHelper.rawQuery("select * from tempgroupcontact where group_isshow =?", new String[]{"1"});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                List<GroupChatContact> list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    list.add(TempGroupContactMapper.tempGroupFromCursor(cursor));
                }
                cursor.close();
                return list;
            }
            cursor.close();
        }
        return new ArrayList<>();
    }
}
