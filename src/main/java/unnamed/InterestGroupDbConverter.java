/*
 * Maps interest group contacts and group members between their model objects and database rows.
 * The ToValues methods build ContentValues keyed by column name. The four single-column builders
 * serve partial updates. The FromCursor methods read a cursor's current row back into a new model
 * object. String columns pass through a helper that turns null into an empty string.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

/**
 * Converts interest groups and their members to and from the INTEREST_GROUP and
 * INTEREST_GROUP_MEMBER_<groupId> rows of InterestGroupTable. needVerify has no column of its own
 * and is kept in reverse_int_1.
 */
class InterestGroupDbConverter {

    /**
     * Writes all sixteen contact columns, group_id included, so a row written from these values
     * carries the whole contact. contactFromCursor reads the same sixteen columns back.
     */
    static ContentValues contactToValues(InterestGroupContact contact) {
        ContentValues values = new ContentValues();
        values.put("group_id", contact.getGroupId());
        values.put("group_name", contact.getGroupName());
        values.put("portrait_md5", contact.getPortraitMd5());
        values.put("group_member_count", contact.getGroupMemCount());
        values.put("member_count_limit", contact.getGroupMemCountLimit());
        values.put("group_owner_account", contact.getGroupOwnerAccount());
        values.put("group_desc", contact.getGroupDesc());
        values.put("group_game_name", contact.getGroupGameName());
        values.put("group_location_code", contact.getGroupLocationCode());
        values.put("create_time", contact.getCreateTime());
        values.put("group_number", contact.getGroupNumber());
        values.put("group_name_pin_yin", contact.getGroupNamePinyin());
        values.put("group_game_id", contact.getGroupGameId());
        values.put("my_group_card", contact.getMyGroupCard());
        values.put("group_city", contact.getGroupCity());
        values.put("reverse_int_1", contact.getNeedVerify());
        return values;
    }

    /**
     * Reads the cursor's current row, so the caller must position the cursor first. Every lookup
     * is by column name, so the query must select all sixteen columns.
     */
    static InterestGroupContact contactFromCursor(Cursor cursor) {
        InterestGroupContact contact = new InterestGroupContact();
        contact.setGroupId(cursor.getInt(cursor.getColumnIndex("group_id")));
        contact.setGroupName(string(cursor, "group_name"));
        contact.setPortraitMd5(string(cursor, "portrait_md5"));
        contact.setGroupMemCount(cursor.getInt(cursor.getColumnIndex("group_member_count")));
        contact.setGroupMemCountLimit(cursor.getInt(cursor.getColumnIndex("member_count_limit")));
        contact.setGroupOwnerAccount(string(cursor, "group_owner_account"));
        contact.setGroupDesc(string(cursor, "group_desc"));
        contact.setGroupGameName(string(cursor, "group_game_name"));
        contact.setGroupLocationCode(string(cursor, "group_location_code"));
        contact.setCreateTime(cursor.getInt(cursor.getColumnIndex("create_time")));
        contact.setGroupNumber(cursor.getInt(cursor.getColumnIndex("group_number")));
        contact.setGroupNamePinyin(string(cursor, "group_name_pin_yin"));
        contact.setGroupGameId(cursor.getInt(cursor.getColumnIndex("group_game_id")));
        contact.setMyGroupCard(string(cursor, "my_group_card"));
        contact.setGroupCity(string(cursor, "group_city"));
        contact.setNeedVerify(cursor.getInt(cursor.getColumnIndex("reverse_int_1")));
        return contact;
    }

    /**
     * Single-column values for updating just the group name; the row's other columns are left as
     * they are.
     */
    static ContentValues groupNameValues(String groupName) {
        ContentValues values = new ContentValues();
        values.put("group_name", groupName);
        return values;
    }

    /**
     * Used alone, this changes only the needVerify flag of a group row.
     */
    static ContentValues reverseInt1Values(int value) {
        ContentValues values = new ContentValues();
        values.put("reverse_int_1", value);
        return values;
    }

    static ContentValues myGroupCardValues(String card) {
        ContentValues values = new ContentValues();
        values.put("my_group_card", card);
        return values;
    }

    static ContentValues groupDescValues(String desc) {
        ContentValues values = new ContentValues();
        values.put("group_desc", desc);
        return values;
    }

    /**
     * Carries no group id. The group is given only by which INTEREST_GROUP_MEMBER_<groupId> table
     * the row is written to.
     */
    static ContentValues memberToValues(InterestGroupMemberInfo info) {
        ContentValues values = new ContentValues();
        values.put("member_account", info.getAccount());
        values.put("member_uid", info.getUid());
        values.put("member_gender", info.getSex());
        values.put("member_nick", info.getUserNick());
        values.put("member_nick_pin_yin", info.getNickPinyin());
        values.put("member_role", info.getRole());
        values.put("member_portrait_md5", info.getFaceMd5());
        // The boolean goes into ContentValues and is kept by SQLite as 1 or 0. memberFromCursor
        // turns it back by comparing with 1.
        values.put("member_is_muted", info.isMuted());
        return values;
    }

    static InterestGroupMemberInfo memberFromCursor(Cursor cursor) {
        InterestGroupMemberInfo info = new InterestGroupMemberInfo();
        info.setAccount(string(cursor, "member_account"));
        info.setUid(cursor.getInt(cursor.getColumnIndex("member_uid")));
        info.setSex(cursor.getInt(cursor.getColumnIndex("member_gender")));
        info.setUserNick(string(cursor, "member_nick"));
        info.setNickPinyin(string(cursor, "member_nick_pin_yin"));
        info.setRole(cursor.getInt(cursor.getColumnIndex("member_role")));
        info.setFaceMd5(string(cursor, "member_portrait_md5"));
        // Any stored value other than 1 gives not muted.
        info.setMute(cursor.getInt(cursor.getColumnIndex("member_is_muted")) == 1);
        return info;
    }

    /**
     * Returns "" for a null column, so string fields of the models built here are never null, even
     * when the row has no value.
     */
    private static String string(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndex(column));
        return value == null ? "" : value;
    }
}
