/*
 * Maps contacts along three routes: a parsed ContactItem into a ContactInfo (used by the
 * sync-batch and search helpers), a ContactInfo or RecentContact into ContentValues rows, and
 * cursor rows back into models. baseValues and readBase hold the column mapping that both tables
 * share. contactToValues and contactFromCursor add the columns used only by contacts, and
 * newContactToValues and newContactFromCursor add the request columns. Settings use a separate
 * mapping through CloneableConfig. Text columns are read through string(), so a null column comes
 * back as "" rather than null.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.reflect.TypeToken;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts contacts between the server items, the contact and newContact tables and the models.
 * The columns follow ContactDao.updateContact and the search query: account_alias holds remark,
 * nickRemark nickname, signature faceUrl, nickName defaultName, sex sortOrder and guildID
 * timestamp.
 */
class ContactConverter {

    /**
     * Builds a new ContactInfo and copies every ContactItem field into it. Fields that ContactItem
     * has no counterpart for (starred, lastTime, rank, pinyin and the flags) keep whatever the
     * ContactInfo constructor sets.
     */
    static ContactInfo convert(ContactItem item) {
        ContactInfo contact = new ContactInfo();
        fill(contact, item);
        return contact;
    }

    private static void fill(ContactInfo contact, ContactItem item) {
        // Strings copied from a parsed item are "" rather than null when the field was absent,
        // because ContactItem.clear starts them that way.
        contact.account = item.account;
        contact.nickname = item.nickname;
        contact.sortOrder = item.sortOrder;
        contact.faceUrl = item.faceUrl;
        contact.defaultName = item.defaultName;
        contact.type = item.type;
        contact.timestamp = item.timestamp;
        contact.remark = item.remark;
        contact.customFace = item.customFace;
        contact.extraInfo = item.extraInfo;
        // growInfo is null when field 11 was absent, so info is set only when the sub-message is
        // present and is otherwise left as constructed.
        if (item.growInfo != null) {
            contact.info = new GrowInfo(item.growInfo);
        }
        contact.pinyinName = item.pinyinName;
    }

    /**
     * An item that fails to parse is skipped, and the rest of the batch still applies.
     */
    static List<ContactInfo> toContacts(List<SyncItem> syncItems) {
        // Results follow the order of syncItems, less the items that were skipped; an empty list
        // gives an empty result, and syncItems itself must not be null.
        List<ContactInfo> contacts = new ArrayList<ContactInfo>();
        for (SyncItem item : syncItems) {
            try {
                contacts.add(convert(ContactItem.parseFrom(item.data)));
            } catch (InvalidProtocolBufferNanoException e) {
                Log.w(ContactManager.TAG, "bad contact sync item " + e.getMessage());
            }
        }
        return contacts;
    }

    /**
     * The item's type is the request status (1 is a pending invitation) and the contact's
     * extraInfo its verify message.
     */
    static List<RecentContact> toNewContacts(List<SyncItem> syncItems) {
        List<RecentContact> newContacts = new ArrayList<RecentContact>();
        for (SyncItem item : syncItems) {
            try {
                // A new list is made for each item, so no two RecentContacts share a message list.
                List<String> messages = new ArrayList<String>();
                ContactInfo contact = convert(ContactItem.parseFrom(item.data));
                // The verify message held in extraInfo becomes the only entry in the list passed
                // to RecentContact.
                messages.add(contact.extraInfo);
                RecentContact newContact = new RecentContact(contact, item.type, messages);
                // sortTime is the local clock at conversion, not a server time, so the items of
                // one batch get close but increasing values.
                newContact.sortTime = System.currentTimeMillis();
                newContacts.add(newContact);
            } catch (InvalidProtocolBufferNanoException e) {
                Log.w(ContactManager.TAG, "bad new contact sync item " + e.getMessage());
            }
        }
        return newContacts;
    }

    /**
     * Makes one result per item, in input order, with no skipping because the items are already
     * parsed; items must not be null.
     */
    static List<SimpleContactInfo> toSearchResults(ContactItem[] items) {
        List<SimpleContactInfo> results = new ArrayList<SimpleContactInfo>();
        for (ContactItem item : items) {
            ContactInfo contact = convert(item);
            SimpleContactInfo result = new SimpleContactInfo();
            result.account = contact.account;
            // The name goes through a full ContactInfo so that getDisplayName chooses it; remark
            // then goes into nickname and customFace into faceUrl.
            result.name = contact.getDisplayName();
            result.nickname = contact.remark;
            result.faceUrl = contact.customFace;
            result.type = contact.type;
            results.add(result);
        }
        return results;
    }

    /**
     * Keeps input order and duplicates; a null account is added as null.
     */
    static List<String> accountsOf(List<ContactInfo> contacts) {
        List<String> accounts = new ArrayList<String>();
        for (ContactInfo contact : contacts) {
            accounts.add(contact.account);
        }
        return accounts;
    }

    /**
     * The column names here do not match the fields they hold, so any change must be matched in
     * readBase, which reads the same columns back.
     */
    private static ContentValues baseValues(ContactInfo contact) {
        ContentValues values = new ContentValues();
        values.put("account", contact.account);
        values.put("account_alias", contact.remark);
        values.put("nickRemark", contact.nickname);
        values.put("signature", contact.faceUrl);
        values.put("nickName", contact.defaultName);
        values.put("nickPinyin", contact.pinyinName);
        values.put("faceMD5", contact.customFace);
        values.put("coverMD5", contact.extraInfo);
        // ContentValues stores the boolean as 1 or 0, and readBase turns it back into a boolean by
        // testing == 1.
        values.put("isStarMarked", contact.starred);
        values.put("uid", contact.type);
        values.put("addTime", contact.lastTime);
        values.put("sex", contact.sortOrder);
        values.put("type", contact.rank);
        values.put("guildID", contact.timestamp);
        return values;
    }

    /**
     * Inverse of baseValues. The cursor must include every column named here, since each value is
     * found through getColumnIndex.
     */
    private static void readBase(ContactInfo contact, Cursor cursor) {
        contact.account = string(cursor, "account");
        contact.remark = string(cursor, "account_alias");
        contact.nickname = string(cursor, "nickRemark");
        contact.faceUrl = string(cursor, "signature");
        contact.defaultName = string(cursor, "nickName");
        contact.pinyinName = string(cursor, "nickPinyin");
        contact.customFace = string(cursor, "faceMD5");
        contact.extraInfo = string(cursor, "coverMD5");
        contact.starred = integer(cursor, "isStarMarked") == 1;
        contact.type = integer(cursor, "uid");
        // Longs are read directly because string() and integer() cover only text and int columns.
        contact.lastTime = cursor.getLong(cursor.getColumnIndex("addTime"));
        contact.sortOrder = integer(cursor, "sex");
        contact.rank = integer(cursor, "type");
        contact.timestamp = cursor.getLong(cursor.getColumnIndex("guildID"));
    }

    static ContentValues contactToValues(ContactInfo contact) {
        ContentValues values = baseValues(contact);
        values.put("remarkPinyin", contact.pinyin);
        // hidden and flagT are stored as 1/0 and read back in contactFromCursor by testing == 1.
        values.put("isBanned", contact.hidden);
        values.put("needRemark", contact.flagT);
        return values;
    }

    static ContactInfo contactFromCursor(Cursor cursor) {
        ContactInfo contact = new ContactInfo();
        readBase(contact, cursor);
        contact.pinyin = string(cursor, "remarkPinyin");
        contact.hidden = integer(cursor, "isBanned") == 1;
        contact.flagT = integer(cursor, "needRemark") == 1;
        return contact;
    }

    static ContentValues newContactToValues(RecentContact newContact) {
        ContentValues values = baseValues(newContact);
        values.put("status", newContact.position);
        // The tags are stored as a JSON array, for example ["hi"], which newContactFromCursor
        // parses back using a List<String> type token.
        values.put("verifyMessages", GsonUtil.getGson().toJson(newContact.tags));
        values.put("isAdded", newContact.added);
        // This overrides the addTime that baseValues took from lastTime, so in the request table
        // addTime holds sortTime.
        values.put("addTime", newContact.sortTime);
        return values;
    }

    static RecentContact newContactFromCursor(Cursor cursor) {
        RecentContact newContact = new RecentContact();
        readBase(newContact, cursor);
        newContact.position = integer(cursor, "status");
        newContact.tags = GsonUtil.getGson().fromJson(string(cursor, "verifyMessages"), new TypeToken<List<String>>() {
        }.getType());
        // A null verifyMessages column reaches Gson as "" (through string), and Gson returns null
        // for that, so a one-element list holding "" is used instead; code that reads the first
        // message therefore always finds an entry.
        if (newContact.tags == null) {
            newContact.tags = new ArrayList<String>();
            newContact.tags.add("");
        }
        newContact.added = integer(cursor, "isAdded") == 1;
        // addTime held sortTime (see newContactToValues), and readBase loaded it into lastTime, so
        // copying it back restores sortTime.
        newContact.sortTime = newContact.lastTime;
        return newContact;
    }

    /**
     * name holds the account; version is the notify type (1 notifies), enabled allows receiving
     * and visible allows location.
     */
    static ContentValues settingToValues(CloneableConfig setting) {
        ContentValues values = new ContentValues();
        values.put("account", setting.name);
        values.put("notifyType", setting.version);
        // enabled and visible are stored as 1/0 and read back in settingFromCursor by testing ==
        // 1.
        values.put("allowReceive", setting.enabled);
        values.put("allowLocation", setting.visible);
        return values;
    }

    static CloneableConfig settingFromCursor(Cursor cursor) {
        CloneableConfig setting = new CloneableConfig();
        setting.name = string(cursor, "account");
        // A row written before its settings keeps the defaults.
        if (!cursor.isNull(cursor.getColumnIndex("notifyType"))) {
            setting.version = integer(cursor, "notifyType");
            setting.enabled = integer(cursor, "allowReceive") == 1;
            setting.visible = integer(cursor, "allowLocation") == 1;
        }
        return setting;
    }

    /**
     * A null column becomes "", so any text field read through this helper is never null.
     */
    private static String string(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndex(column));
        return value == null ? "" : value;
    }

    /**
     * Callers turn flags into booleans by testing == 1, so any value other than 1 (for example 2
     * or -1) reads as false.
     */
    private static int integer(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }
}
