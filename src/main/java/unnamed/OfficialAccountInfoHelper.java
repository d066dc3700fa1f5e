/*
 * Converts official account data between protobuf responses, database cursor rows and
 * ContentValues, including the nested config and its menu tree. parseAccountFromBytes and
 * fromCursor build an OfficialAccount. toContentValues goes the other way and serializes the
 * config through toConfigBytes, which turns the menu list into nested MenuNodeDto arrays through
 * toMenuNodes and the recursive toMenuNode. Parse failures are logged and yield a null account or
 * an unset config instead of an exception.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.base.util.Log;

import java.util.List;

/**
 * Type Mapping
 */
public class OfficialAccountInfoHelper {

    public static OfficialAccount parseAccountFromBytes(int eventType, byte[] data) {

        OfficialAccount account = null;
        try {
            // Only event type 20 is decoded; any other type returns null without reading data.
            switch (eventType) {
                case 20:

                    AccountQueryResponse response = AccountQueryResponse.parseFrom(data);

                    AccountProto accountProto = response.account;
                    boolean blocked = response.blocked;

                    account = new OfficialAccount();
                    account.blocked = blocked;

                    // A blocked response fills only rawId, taken from the response itself, and
                    // leaves the other account fields at their defaults.
                    if (blocked) {
                        account.rawId = response.rawId;
                    } else if (accountProto != null) {
                        account.account = accountProto.label;
                        account.rawId = accountProto.sequence;
                        // Only a size of exactly 1 maps to starred; any other value gives false.
                        account.starred = accountProto.size == 1;
                        account.displayName = accountProto.color;
                        account.remark = accountProto.subtitle;
                        account.signature = accountProto.footer;
                        account.contactType = accountProto.priority;
                        account.pinyinText = accountProto.icon;
                        account.customFaceUrl = accountProto.url;
                        account.visibleFlag = accountProto.archived;
                        account.extraNote = accountProto.note;
                        account.officialConfig = new OfficialAccountConfig(accountProto.options);
                    } else {
                        // no account data: the result stays null
                        account = null;
                    }

                    break;
                default:
                    break;
            }

        } catch (InvalidProtocolBufferNanoException e) {
            // When parsing throws, account is still null because it is only assigned after
            // parseFrom returns, so the method returns null.
            e.printStackTrace();
            Log.e("OFF_ACCT_INFO_HELPER", "[FAIL TO PARSE OFFICIAL ACCOUNT:" + e.getMessage() + "]");
        }

        return account;
    }

    public static OfficialAccount fromCursor(Cursor cursor) {
        OfficialAccount account = new OfficialAccount();

        // Columns are read by fixed position, so the query behind this cursor must project them in
        // this order; the boolean columns 13 to 15 count as true only when they hold 1.
        account.account = cursor.getString(0);
        account.rawId = cursor.getInt(2);
        account.contactType = cursor.getInt(1);
        account.displayName = cursor.getString(3);
        account.pinyinText = cursor.getString(4);
        account.starred = cursor.getInt(13) == 1;
        account.customFaceUrl = cursor.getString(5);

        account.remark = cursor.getString(7);
        account.signature = cursor.getString(8);
        account.blocked = cursor.getInt(14) == 1;
        account.visibleFlag = cursor.getInt(15) == 1;

        account.extraNote = cursor.getString(6);
        // A null config blob, or one that fails to parse, leaves officialConfig unset on the
        // returned account.
        byte[] data = cursor.getBlob(16);
        if (data != null) {
            try {
                AccountConfigProto config = AccountConfigProto.parseFrom(data);
                account.officialConfig = new OfficialAccountConfig(config);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
                Log.e("OFF_ACCT_INFO_HELPER", "[FAIL TO PARSE OFFICIAL ACCOUNT CONFIG:" + e.getMessage() + "]");
            }
        }

        return account;
    }

    public static ContentValues toContentValues(OfficialAccount account) {
        ContentValues values = new ContentValues();

        // Keys are column names, and several differ from the field names, for example starred goes
        // under activated and visibleFlag under is_authenticated.
        values.put("id", Integer.valueOf(account.rawId));
        values.put("account", account.account);
        values.put("type", Integer.valueOf(account.contactType));
        values.put("name", account.displayName);

        values.put("pinyin", account.pinyinText);
        values.put("activated", Boolean.valueOf(account.starred));
        values.put("face_md5", account.customFaceUrl);

        values.put("authority", account.remark);
        values.put("authority_page", account.signature);
        values.put("is_deleted", Boolean.valueOf(account.blocked));
        values.put("is_authenticated", Boolean.valueOf(account.visibleFlag));
        values.put("intro", account.extraNote);

        // A null config stores a null blob, which fromCursor later treats as no config.
        values.put("config", toConfigBytes(account.officialConfig));

        return values;
    }

    /**
     * Recursively converts a menu item and its children. A null item, including a null child in
     * the list, becomes a null node, and an item with no children leaves node.children unset.
     */
    public static MenuNodeDto toMenuNode(MenuItem6 item) {
        MenuNodeDto node = null;

        if (item != null) {
            node = new MenuNodeDto();
            node.label = item.text;
            node.meta = toMenuItem(item.icon);

            if (item.children != null && !item.children.isEmpty()) {
                MenuNodeDto[] children = new MenuNodeDto[item.children.size()];
                for (int i = 0; i < children.length; ++i) {
                    children[i] = toMenuNode(item.children.get(i));
                }
                node.children = children;
            }
        }

        return node;
    }

    public static MenuNodeDto[] toMenuNodes(List<MenuItem6> items) {
        MenuNodeDto[] nodes = null;

        // A null list gives null and an empty list gives an empty array.
        if (items != null) {
            nodes = new MenuNodeDto[items.size()];
            for (int i = 0; i < nodes.length; ++i) {
                nodes[i] = toMenuNode(items.get(i));
            }
        }

        return nodes;
    }

    public static MenuItemDto toMenuItem(ByteBlob data) {
        MenuItemDto item = null;

        if (data != null) {
            item = new MenuItemDto();
            item.type = data.type;
            item.data = data.data;
        }

        return item;
    }

    /**
     * Maps config fields onto the proto: visible into hidden, welcomeText into title, helpText
     * into summary and autoReply into pinned; a null config gives null bytes.
     */
    public static byte[] toConfigBytes(OfficialAccountConfig config) {
        byte[] data = null;

        if (config != null) {
            AccountConfigProto dto = new AccountConfigProto();

            dto.enabled = config.enabled;
            dto.hidden = config.visible;

            dto.title = config.welcomeText;
            dto.summary = config.helpText;
            dto.pinned = config.autoReply;

            dto.entries = toMenuNodes(config.menuItems);

            data = MessageNano.toByteArray(dto);
        }

        return data;
    }

}
