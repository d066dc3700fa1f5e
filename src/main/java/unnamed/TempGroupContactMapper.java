/*
 * Maps temporary-group contacts and group members between model objects and database rows:
 * ContentValues for writes, and positional cursor reads for loads. Several model fields are stored
 * under columns with other names: note goes to group_member_create_account, lastMessageTime to
 * group_create_time, unreadCount to group_member_count_limit, muted to group_isshow and hidden to
 * group_member_update. tempGroupFromInfo builds the same contact from a BookDetail without
 * touching the database.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennonix.ga.model.group.GroupMemberInfo;

public class TempGroupContactMapper {
    public static ContentValues toTempGroupValues(GroupChatContact info) {
        ContentValues values = new ContentValues();
        values.put("group_account", info.account);
        values.put("group_member_create_account", info.note);
        values.put("group_create_time", Long.valueOf(info.lastMessageTime));
        values.put("group_face_md5", info.faceUrl);
        // Booleans are stored by SQLite as 1 or 0, which is why tempGroupFromCursor and the
        // queries in TempGroupContactTable test for 1.
        values.put("group_isshow", Boolean.valueOf(info.muted));
        values.put("group_member_count", Integer.valueOf(info.memberCount));
        values.put("group_member_count_limit", Integer.valueOf(info.unreadCount));
        values.put("group_name", info.displayName);
        values.put("group_name_pinyin", info.pinyin);
        values.put("group_member_update", Boolean.valueOf(info.hidden));
        return values;
    }

    public static ContentValues toMemberValues(GroupMemberInfo userInfo) {
        ContentValues values = new ContentValues();
        values.put("group_account", userInfo.groupAccount);
        values.put("role", Integer.valueOf(userInfo.role));
        values.put("sex", Integer.valueOf(userInfo.sex));
        values.put("user_account", userInfo.userAccount);
        values.put("user_nick", userInfo.userNick);
        values.put("user_nick_pinyin", userInfo.nickPinyin);
        values.put("face_md5", userInfo.faceMd5);
        return values;
    }

    /**
     * Reads by column position, so the member table must hold group_account, user_account, sex,
     * user_nick, user_nick_pinyin, face_md5, role at positions 0 to 6, in that order.
     */
    public static GroupMemberInfo memberFromCursor(Cursor cursor) {
        GroupMemberInfo info = new GroupMemberInfo();
        info.groupAccount = cursor.getString(0);
        info.userAccount = cursor.getString(1);
        info.nickPinyin = cursor.getString(4);
        info.userNick = cursor.getString(3);
        info.role = cursor.getInt(6);
        info.sex = cursor.getInt(2);
        info.faceMd5 = cursor.getString(5);
        return info;
    }

    /**
     * Positions follow the column order in TempGroupContactTable.createTableSQL: 0 group_account,
     * 1 group_name, 2 group_face_md5, 3 group_create_time, 4 group_member_count_limit, 5
     * group_member_count, 6 group_member_create_account, 7 group_isshow, 8 group_member_update, 9
     * group_name_pinyin. Reordering those columns would shift every field read here.
     */
    public static GroupChatContact tempGroupFromCursor(Cursor cursor) {
        GroupChatContact contact = new GroupChatContact();
        contact.account = cursor.getString(0);
        contact.displayName = cursor.getString(1);
        contact.memberCount = cursor.getInt(5);
        contact.unreadCount = cursor.getInt(4);
        contact.note = cursor.getString(6);
        contact.lastMessageTime = cursor.getLong(3);
        contact.faceUrl = cursor.getString(2);
        contact.pinyin = cursor.getString(9);
        contact.muted = cursor.getInt(7) == 1;
        contact.hidden = cursor.getInt(8) == 1;
        return contact;
    }

    public static GroupChatContact tempGroupFromInfo(BookDetail info) {
        GroupChatContact contact = new GroupChatContact();
        contact.account = info.id;
        contact.displayName = info.title;
        contact.faceUrl = info.description;
        contact.lastMessageTime = info.count;
        contact.memberCount = info.total;
        contact.unreadCount = info.status;
        contact.note = info.extra;
        contact.pinned = info.enabled;
        contact.muted = info.visible;
        contact.hidden = info.selected;
        contact.pinyin = info.note;
        return contact;
    }
}
