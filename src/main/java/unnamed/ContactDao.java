/*
 * Reads and writes the contact and newContact tables and keeps manager.cache and manager.notifier
 * in step with them. init loads settings, contacts and new contacts from the database into the
 * cache and fires load and change events. Reads run at once through DirectQueryHelper. Writes are
 * either DefaultDBExecute batches, whose DBExecuteCallback objects carry on the work, or DBTask
 * subclasses handed to DBTaskHelper. The sync handler and the accept flow chain these writes with
 * callbacks, so the cache changes only after the database step succeeds.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ContactDao {
    /**
     * Owner whose cache, notifier, nickStore and dao the methods here go through.
     */
    final ContactManager manager;


    ContactDao(ContactManager manager) {
        this.manager = manager;
    }

    /**
     * Fires the load-begin event, then fills the cache in a fixed order: remarks, contacts, new
     * contacts. The matching complete event is sent only from loadContacts, and it is skipped
     * there while the network manager reports syncing back.
     */
    public void init() {
        manager.notifier.notifyContactListLoadBegin();
        loadSettings();
        loadContacts();
        loadPlaceholder();    //占位用
        loadNewContacts();
        loadUnused();    //占位用
    }


    /**
     * Reads every contact row, attaches grow info when that service exists, stores the list in the
     * cache and makes sure an entry under the key "kefu" exists. Returns null when the query gives
     * no cursor; otherwise it returns the list sorted by ContactInfo's natural order, and an empty
     * table gives an empty list.
     */
    final List<ContactInfo> loadContacts() {
        List<ContactInfo> contacts = null;
        Cursor cursor = DirectQueryHelper.query("SELECT * FROM 'contact'", null);
        if (cursor == null) {
            Log.e(ContactManager.TAG, "invalid cursor");
        } else {
            contacts = new ArrayList<ContactInfo>();

            // May be null; then info stays as contactFromCursor left it.
            GrowInfoService growInfoService = ManagerProxy.getManager(GrowInfoService.class);

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ContactInfo contact = ContactConverter.contactFromCursor(cursor);
                    if (growInfoService != null) {
                        contact.info = growInfoService.getGrowInfoByUid(contact.type);
                    }

                    contacts.add(contact);
                }
            } else {
                Log.i(ContactManager.TAG, "no contacts at db yet.");
            }
            cursor.close();
            Log.d(ContactManager.TAG, "load contacts. total: %d", contacts.size());

            // The cache gets the list before it is sorted; Collections.sort later reorders this
            // same list object in place.
            manager.cache.updateContacts(contacts);
            // When no cached contact has the key "kefu", a CustomerServiceContact goes into the
            // cache at once and its row is written by a separate InsertKefuTask. It is not added
            // to the returned list.
            if (manager.cache.contacts.get("kefu") == null) {
                Log.v(ContactManager.TAG, "cant find TTServiceASST, insert one.");
                manager.cache.putContact(new CustomerServiceContact());
                insertKefuContact();
            }

            // Accounts are taken before the sort, so the change event lists them in database
            // order.
            List<String> names = ContactConverter.accountsOf(contacts);

            syncNickNames(contacts);
            Collections.sort(contacts);

            INetworkManager networkManager = ManagerProxy.getManager(INetworkManager.class);
            // Both events are skipped while syncing back, but the cache has already been filled
            // either way.
            if (!networkManager.isSyncingBack()) {
                // 本地数据加载完毕的通知
                manager.notifier.notifyContactListLoadComplete();
                manager.notifier.notifyContactChanged(names);
            }
        }

        return contacts;
    }

    private void insertKefuContact() {
        DBTaskHelper.execute(new InsertKefuTask(this));
    }

    /**
     * Copies nicknames into manager.nickStore, keyed by account, only for contacts with flagT set
     * and a non-blank nickname. Nothing is removed, so entries for other accounts stay as they
     * were.
     */
    private void syncNickNames(List<ContactInfo> contacts) {
        //同步帐号的昵称。
        for (ContactInfo contact : contacts) {
            if (contact.flagT && !StringUtils.isBlank(contact.nickname)) {
                manager.nickStore.put(contact.account, contact.nickname);
            }
        }
    }

    /**
     * Reads every contact row as a CloneableConfig and passes the whole list to the cache's
     * remarks. A null cursor leaves the cache unchanged, and an empty table passes an empty list.
     */
    private void loadSettings() {

        Cursor cursor = DirectQueryHelper.query("SELECT * FROM 'contact'", null);
        if (cursor == null) {
            Log.e(ContactManager.TAG, "invalid cursor");
        } else {
            List<CloneableConfig> settings = new ArrayList<CloneableConfig>();
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    settings.add(ContactConverter.settingFromCursor(cursor));
                }
            } else {
                Log.i(ContactManager.TAG, "no contacts at db yet.");
            }
            cursor.close();
            manager.cache.putRemarks(settings);
        }
    }

    private void loadPlaceholder() {
    }

    /**
     * Reads every newContact row, adds the rows to the cache groups and sorts the returned list.
     * The change event carries the cache's groups, not this list, and it is skipped while syncing
     * back. Returns null when there is no cursor.
     */
    private List<RecentContact> loadNewContacts() {
        List<RecentContact> newContacts = null;
        Cursor cursor = DirectQueryHelper.query("SELECT * FROM 'newContact'", null);
        if (cursor == null) {
            Log.e(ContactManager.TAG, "invalid cursor");
        } else {
            newContacts = new ArrayList<RecentContact>();
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    newContacts.add(ContactConverter.newContactFromCursor(cursor));
                }
            } else {
                Log.i(ContactManager.TAG, "no new-contacts at db yet.");
            }
            cursor.close();
            manager.cache.addGroups(newContacts);
            Collections.sort(newContacts);

            INetworkManager networkManager = ManagerProxy.getManager(INetworkManager.class);
            if (!networkManager.isSyncingBack()) {
                manager.notifier.notifyNewContactListChanged(manager.cache.getGroups());
            }
        }
        return newContacts;
    }

    /**
     * Always returns null; init ignores the result.
     */
    private List<ContactInfo> loadUnused() {
        return null;
    }

    /**
     * Writes each item's added flag into isAdded, all in one transaction. The wrapper accepts a
     * null callback.
     */
    public void markNewContactsAdded(List<RecentContact> newContacts, DBExecuteCallback callback) {
        DefaultDBExecute command = new DefaultDBExecute();
        command.pushBeginTransaction();
        // An empty list gives a batch that holds only the begin and end transaction steps.
        for (RecentContact newContact : newContacts) {
            ContentValues values = new ContentValues();
            values.put("isAdded", newContact.added);
            command.pushUpdate("newContact", values, "account=?", new String[]{newContact.account});
        }
        command.pushEndTransaction();
        command.execute(new CallbackWrapper(this, callback));

    }

    /**
     * Hands a ClearNeedRemarkTask to DBTaskHelper. There is no callback, and a failure is only
     * logged by ClearNeedRemarkRunnable.
     */
    public void clearNeedRemark(String account) {

        //update contact set needRemark=false where account=?
        ClearNeedRemarkTask task = new ClearNeedRemarkTask(this, account);
        DBTaskHelper.execute(task);
    }

    //更新账号别名
    public void updateNickRemark(String account, String nickRemark, ResultCallback callback) {
        // UpdateNickRemarkRunnable writes nickRemark, sets needRemark to true and, if there is a
        // callback, reports through postToMainThread. The task takes nickRemark before account.
        UpdateNickRemarkTask task = new UpdateNickRemarkTask(this, nickRemark, account, callback);
        DBTaskHelper.execute(task);
    }

    /**
     * Removes only the database row; nothing here touches manager.cache or the notifier.
     */
    public void deleteContact(String account, DBExecuteCallback callback) {
        DefaultDBExecute command = new DefaultDBExecute();
        command.pushDelete("contact", "account=?", new String[]{account});
        command.execute(callback);
    }

    /**
     * Removes only the newContact row; the cache groups keep the entry.
     */
    public void deleteNewContact(String account, DBExecuteCallback callback) {
        DefaultDBExecute command = new DefaultDBExecute();
        command.pushDelete("newContact", "account=?", new String[]{account});
        command.execute(callback);
    }

    /**
     * Overwrites the stored settings of each contact with a fresh CloneableConfig named after its
     * account, all in one transaction. Contacts with flagV set are skipped, because saveContacts
     * deletes their rows. In the sync flow this runs right after saveContacts, so every synced
     * contact's settings return to what a new CloneableConfig holds.
     */
    public void resetContactSettings(List<ContactInfo> contacts, DBExecuteCallback callback) {
        DefaultDBExecute command = new DefaultDBExecute();
        command.pushBeginTransaction();
        for (ContactInfo contact : contacts) {
            if (!contact.flagV) {
                CloneableConfig config = new CloneableConfig();
                config.name = contact.account;
                command.pushUpdate("contact", ContactConverter.settingToValues(config), "account=?", new String[]{contact.account});
            }
        }
        command.pushEndTransaction();
        command.execute(callback);
    }

    public void updateContactSetting(CloneableConfig setting, DBExecuteCallback callback) {
        DefaultDBExecute command = new DefaultDBExecute();
        command.pushUpdate("contact", ContactConverter.settingToValues(setting), "account=?", new String[]{setting.name});
        command.execute(callback);
    }

    /**
     * Stores or deletes each contact in one transaction. A contact with flagV set has its row
     * deleted; any other contact's row is inserted or replaced, keyed on account. For example, [A,
     * B with flagV] stores A and removes B. The cache is not touched here; callers update it in
     * their callbacks.
     */
    public void saveContacts(List<ContactInfo> contacts, DBExecuteCallback callback) {
        DefaultDBExecute command = new DefaultDBExecute();
        command.pushBeginTransaction();

        for (int i = 0; i < contacts.size(); i++) {
            ContactInfo contact = contacts.get(i);
            if (contact.flagV) {
                command.pushDelete("contact", "account=?", new String[]{contact.account});
            } else {
                command.pushInsertOrReplace("contact", "account", ContactConverter.contactToValues(contact));
            }
        }

        command.pushEndTransaction();
        command.execute(callback);
    }

    /**
     * Chooses per item from the cache, not the table: accounts already in the cache groups get an
     * update, and the others get an insert-or-replace. If the cache holds an account whose row is
     * missing, the update matches no row and nothing is stored for that account.
     */
    public void saveNewContacts(List<RecentContact> newContacts, DBExecuteCallback callback) {
        DefaultDBExecute command = new DefaultDBExecute();
        command.pushBeginTransaction();
        for (int i = 0; i < newContacts.size(); i++) {
            RecentContact newContact = newContacts.get(i);
            if (manager.cache.getGroup(newContact.account) != null) {
                command.pushUpdate("newContact", ContactConverter.newContactToValues(newContact), "account=?", new String[]{newContact.account});
            } else {
                command.pushInsertOrReplace("newContact", "account", ContactConverter.newContactToValues(newContact));
            }
        }
        command.pushEndTransaction();
        command.execute(callback);
    }

    /**
     * Runs the same query as searchContact but returns the rows directly, skipping null results
     * and pinned contacts. On SQLiteException it logs and returns the rows read so far; other
     * exceptions pass to the caller.
     */
    public List<ContactInfo> searchLocal(String key) {
        List<ContactInfo> contacts = new ArrayList<ContactInfo>();
        String sql = this.buildSearchSql(key);
        Cursor cursor = null;
        try {
            cursor = DirectQueryHelper.query(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ContactInfo contact = ContactConverter.contactFromCursor(cursor);
                    if (contact != null && !contact.pinned) {
                        contacts.add(contact);
                    }
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.w(ContactManager.TAG, e.getMessage());
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * Builds a query that matches key as a substring of the account, alias, nickname, remark, cell
     * phone and both pinyin columns, ordered without case by a derived pinyin column.
     */
    private String buildSearchSql(String key) {
        // 转义单引号，防止SQL注入
        if (key != null) {
            // For example, o'k becomes o''k and is matched as '%o''k%'. The % and _ characters are
            // left as they are, so inside the key they act as LIKE wildcards.
            key = key.replace("'", "''");
        }
        // The sort key is remarkPinyin, falling back to nickPinyin only when remarkPinyin has
        // length 0. A NULL remarkPinyin has a NULL length, so it stays as the key.
        String sql = "select *, case  when length(remarkPinyin)=0 then nickPinyin else remarkPinyin end as pinyin  from contact where" +
                " account like '%" + key + "%' " + " or account_alias like '%" + key + "%'" +
                " or nickName like '%" + key + "%'" + " or nickRemark like '%" + key + "%'" +
                " or cellPhone_number like '%" + key + "%'" +
                " or nickPinyin like '%" + key + "%'" + " or remarkPinyin like '%" + key + "%'" +
                " order by pinyin collate nocase asc";
        return sql;
    }

    /**
     * Uses the same SQL as searchLocal but runs it through a SearchTask. The contacts, error code
     * and message reach callback through SearchResultRunnable.
     */
    public void searchContact(String key, ResultCallback callback) {
        String sql = this.buildSearchSql(key);
        SearchTask task = new SearchTask(this, sql, callback);
        DBTaskHelper.execute(task);
    }

    /**
     * Returns the first matching row as a CloneableConfig and also caches it as a remark. Returns
     * null when there is no cursor or no matching row.
     */
    public CloneableConfig getContactSetting(String account) {
        Cursor cursor = DirectQueryHelper.query("SELECT * FROM 'contact' WHERE account = ? ", new String[]{account});
        if (cursor == null) {
            Log.e(ContactManager.TAG, "invalid cursor");
            return null;
        } else {
            CloneableConfig setting = null;
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    setting = ContactConverter.settingFromCursor(cursor);
                    manager.cache.putRemark(setting);
                }

            } else {
                Log.i(ContactManager.TAG, "no contacts at db yet.");
            }
            cursor.close();
            return setting;
        }
    }

    /**
     * Returns the first newContact row for account and puts it into the cache groups. Returns null
     * when there is no cursor or no matching row.
     */
    public RecentContact getNewContact(String account) {
        Cursor cursor = DirectQueryHelper.query("SELECT * FROM 'newContact' where account = ? ", new String[]{account});
        if (cursor == null) {
            Log.e(ContactManager.TAG, "invalid cursor");
            return null;
        } else {
            RecentContact newContact = null;
            List<RecentContact> newContacts = new ArrayList<RecentContact>();
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    newContact = ContactConverter.newContactFromCursor(cursor);
                    manager.cache.putGroup(newContact);
                }

            } else {
                Log.i(ContactManager.TAG, "no new-contacts at db yet.");
            }
            cursor.close();
            return newContact;
        }
    }

    /**
     * Sets added and updates the cache and listeners at once. Then isAdded is written and the
     * contact row saved. The contact enters the contacts cache only after that save succeeds.
     */
    public void acceptNewContact(String account) {
        RecentContact newContact = this.getNewContact(account);
        if (newContact == null) {
            newContact = manager.dao.getNewContact(account);
        }
        // Nothing happens when no row is found for account.
        if (newContact != null) {
            // Set before both the cache update and markNewContactsAdded, so the cache, the
            // listeners and the isAdded column all show the accepted state even if the later
            // contact save fails.
            newContact.added = true;
            List<RecentContact> newContacts = new ArrayList<RecentContact>();
            newContacts.add(newContact);
            manager.cache.addGroups(newContacts);
            manager.notifier.notifyNewContactListChanged(manager.getNewContacts());
            manager.dao.markNewContactsAdded(newContacts, null);
            // toBaseContact supplies the row that is saved to the contact table. That save and
            // markNewContactsAdded are separate batches, so one can succeed without the other.
            ContactInfo contact = newContact.toBaseContact();
            List<ContactInfo> contacts = new ArrayList<ContactInfo>();
            contacts.add(contact);
            manager.dao.saveContacts(contacts, new AcceptNewContactCallback(this, contact));
        }
    }

    /**
     * Updates a fixed set of columns on the contact row for contact.account and leaves the other
     * columns as they are. It reports through UpdateContactCallback and does not change the cache.
     */
    public void updateContact(ContactInfo contact, ResultCallback callback) {
        DefaultDBExecute command = new DefaultDBExecute();
        ContentValues values = new ContentValues();
        values.put("account", contact.account);
        values.put("account_alias", contact.remark);
        values.put("sex", contact.sortOrder);
        values.put("signature", contact.faceUrl);
        values.put("guildID", contact.timestamp);
        values.put("nickName", contact.defaultName);
        command.pushUpdate("contact", values, "account=?", new String[]{contact.account});
        command.execute(new UpdateContactCallback(this, contact, callback));
    }
}
