/*
 * Keeps the signed-in account's interest groups and their members in memory, backed by an
 * InterestGroupTable and by per-account preferences. Group contacts are loaded from the table on
 * first read. Later changes go to memory first and are then written to the database
 * asynchronously, through small DBExecuteCallback classes that only log failures. Member lists go
 * through loadMemberInfoMap, which serves a group's member map from memory, or loads it from the
 * table, stores it and hands it to a MemberListCallback4. The caller-facing callbacks then post
 * their results to the main thread through the manager. The admin map is read from serialized
 * preferences, keyed by the current account, when it is first needed.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ResourceHelper.PreferencesProxy;
import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.model.group.GroupAdminMemberInfo;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;
import com.rennonix.ga.model.group.interest.InterestGroupResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cache for interest group data
 */
class InterestGroupCache {

    /**
     * Gives the log tag, the joined-group list used by countJoinedGroups, and the main-thread
     * poster that the member callbacks use.
     */
    final InterestGroupManager manager;
    InterestGroupTable dbHelper;

    /**
     *  main data spaces
     */
    Map<String, InterestGroupContact> contactMap;
    /**
     * Maps a group account to that group's members, keyed by member account; a missing entry means
     * the group's members are not loaded yet, and loadMemberInfoMap fills it.
     */
    Map<String, Map<String, InterestGroupMemberInfo>> memberInfoMap;
    /**
     * Groups passed to addContact while they were not in contactMap; they are kept only in memory,
     * and getContact2 falls back to them.
     */
    private Map<String, InterestGroupContact> pendingContactMap;
    /**
     * An empty map means the admin data has not been read yet; getGroupAdminMap then fills it from
     * preferences.
     */
    private Map<String, Set<GroupAdminMemberInfo>> groupAdminMap; // groupAccount -> admin list

    /**
     * getSearchResults returns this same list, so callers see later replacements.
     */
    private List<InterestGroupResult> searchResults;
    private List<InterestGroupResult> filteredResults;

    InterestGroupCache(InterestGroupManager manager) {
        this.manager = manager;
        dbHelper = new InterestGroupTable();
        // Insertion order is kept, so getContactList returns groups in the order in which they
        // were loaded or first put.
        contactMap = new LinkedHashMap<>();
        pendingContactMap = new HashMap<>();
        memberInfoMap = new HashMap<>();
        groupAdminMap = new HashMap<>();
        searchResults = new ArrayList<>();
        filteredResults = new ArrayList<>();
    }

    /**
     * Empties every in-memory store but leaves the database and preferences alone; the next
     * contact read reloads from the table, and the next admin read reloads from preferences.
     */
    public void clear() {
        contactMap.clear();
        memberInfoMap.clear();
        pendingContactMap.clear();
        searchResults.clear();
        filteredResults.clear();
        if (groupAdminMap != null) {
            groupAdminMap.clear();
        }
    }

    public Map<String, Set<GroupAdminMemberInfo>> getGroupAdminMap() {
        // Preferences are read only while the map is empty, so a filled map is returned as it is.
        if (groupAdminMap != null && groupAdminMap.isEmpty()) {
            Log.d(manager.className, "getGroupAdminMap ");
            groupAdminMap = (Map<String, Set<GroupAdminMemberInfo>>) SerializeUtils.readObjectFromSP(getSyncKey(),
                    getAdminListKey(), new GroupAdminMapType(this).getType());

            // If nothing could be read, a map holding one null key is installed; because it is not
            // empty, later calls do not read preferences again, and lookups for real accounts
            // return null.
            if (groupAdminMap == null) {
                groupAdminMap = new HashMap<>();
                groupAdminMap.put(null, null);
            }
        }
        return groupAdminMap;
    }

    /**
     * A null argument is ignored; otherwise the map replaces the cached one and is written to
     * preferences asynchronously, under the same keys that getGroupAdminMap reads.
     */
    public void setGroupAdminMap(Map<String, Set<GroupAdminMemberInfo>> groupAdminMap) {
        if (groupAdminMap != null) {
            this.groupAdminMap = groupAdminMap;
            SerializeUtils.asyncWriteObjectToSP(getSyncKey(), getAdminListKey(), this.groupAdminMap);
        }
    }

    public Set<GroupAdminMemberInfo> getGroupAdmins(String groupAccount) {
        if (groupAdminMap != null) {
            // Going through getGroupAdminMap loads the map from preferences on first use.
            Map<String, Set<GroupAdminMemberInfo>> groupAdminMap = getGroupAdminMap();
            return groupAdminMap.get(groupAccount);
        } else {
            return null;
        }
    }

    /**
     * Admin data is stored per signed-in account; for example, account abc gives the key
     * sync_group_abc.
     */
    private String getSyncKey() {
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        return "sync_group_" + myAccount;
    }

    private String getAdminListKey() {
        return "group_admin_list";
    }

    /**
     * The whole table is read only while contactMap is empty, so once anything is cached there is
     * no reload, and a table with no groups is queried again on every call.
     */
    private void ensureContactsLoaded() {
        if (contactMap.isEmpty()) {
            List<InterestGroupContact> allGroups = dbHelper.getAllGroups();
            Iterator<InterestGroupContact> iterator = allGroups.iterator();
            while (iterator.hasNext()) {
                InterestGroupContact contact = iterator.next();
                contactMap.put(contact.getAccount(), contact);
            }
        }
    }

    /**
     * Returns a new list, so the caller can change it without affecting the cache.
     */
    public List<InterestGroupContact> getContactList() {
        List<InterestGroupContact> contactList = new ArrayList<>();
        ensureContactsLoaded();
        contactList.addAll(contactMap.values());
        return contactList;
    }

    /**
     * Reads the group list from the manager, not from contactMap; myAccount must be non-null, or
     * the equals call below throws.
     */
    public int countJoinedGroups() {
        int count = 0;
        List<InterestGroupContact> list = manager.getMyInterestGroupContactList();
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        // groups owned by me and groups of type 2 are not counted
        for (InterestGroupContact group : list) {
            if (!myAccount.equals(group.getGroupOwnerAccount())
                    && group.getGroupType() != 2) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Looks in the loaded contacts first and then in the pending ones from addContact; returns
     * null if neither holds the account.
     */
    public InterestGroupContact getContact2(String groupAccount) {
        ensureContactsLoaded();
        InterestGroupContact contact = contactMap.get(groupAccount);
        if (contact == null) {
            contact = pendingContactMap.get(groupAccount);
        }
        return contact;
    }

    /**
     * Unlike addContact, this neither loads the table first nor uses the pending map; with
     * updatedb false the change lives only in memory.
     */
    public void putContact(InterestGroupContact contact, boolean updatedb) {
        contactMap.put(contact.getAccount(), contact);
        if (updatedb) {
            dbHelper.saveGroup(contact, new ContactSaveDbCallback(this));
        }
    }

    /**
     * The memory entry is removed at once, and the row deletion runs with a callback that only
     * logs failures.
     */
    public void removeContact(String account) {
        contactMap.remove(account);
        dbHelper.deleteGroupById(account, new ContactDeleteDbCallback(this));
    }

    /**
     * Only a group already in contactMap is changed; an unknown account is ignored, with no table
     * load and no database write. The three update methods below follow the same pattern.
     */
    public void updateMyGroupCard(String account, String card) {
        InterestGroupContact contact = contactMap.get(account);
        if (contact != null) {
            contact.setMyGroupCard(card);
            dbHelper.updateGroupDesc(account, card, new GroupCardDbCallback(this));
        }
    }

    public void updateGroupDesc(String account, String desc) {
        InterestGroupContact contact = contactMap.get(account);
        if (contact != null) {
            contact.setGroupDesc(desc);
            dbHelper.updateGroupCity(account, desc, new GroupDescDbCallback(this));
        }
    }

    /**
     * needVerify is stored as given; no range is checked here.
     */
    public void updateNeedVerify(String account, int needVerify) {
        InterestGroupContact contact = contactMap.get(account);
        if (contact != null) {
            contact.setNeedVerify(needVerify);
            dbHelper.updateMemberCountLimit(account, needVerify, new NeedVerifyDbCallback(this));
        }
    }

    public void updateGroupName(String account, String name) {
        InterestGroupContact contact = contactMap.get(account);
        if (contact != null) {
            contact.setGroupName(name);
            dbHelper.updateGroupName(account, name, new GroupNameDbCallback(this));
        }
    }

    /**
     * After the table is loaded, a known group is replaced and saved; an unknown one goes only to
     * pendingContactMap, so getContactList does not return it and it is not saved.
     */
    public void addContact(InterestGroupContact contact) {
        ensureContactsLoaded();
        if (contactMap.containsKey(contact.getAccount())) {
            contactMap.put(contact.getAccount(), contact);
            dbHelper.saveGroup(contact, new ContactUpdateDbCallback(this));
        } else {
            pendingContactMap.put(contact.getAccount(), contact);
        }
    }

    /**
     * Writes the list straight to the table and leaves contactMap unchanged.
     */
    public void saveContactList(List<InterestGroupContact> contactList) {
        dbHelper.saveGroups(contactList, new ContactListDbCallback(this));
    }

    /**
     * Apply add/delete changes to cache and database
     */
    public void applyGroupChanges(List<ContentRecord2> changes) {
        // Loading first makes contactMap hold every stored group, which matters because the whole
        // map is written back at the end.
        ensureContactsLoaded();
        List<InterestGroupContact> deletes = new ArrayList<>();
        for (ContentRecord2 contentRecord : changes) {
            // Each record's id is turned into the account key that contactMap uses.
            String account = AccountUtils.groupIdToAccount(contentRecord.id);

            // A record with enabled set is handled as a deletion; any other record updates or
            // inserts its group.
            if (contentRecord.enabled) {
                // delete
                InterestGroupContact group = contactMap.remove(account);
                // group may not be cached; build a placeholder carrying its id
                if(group == null){
                    group = new InterestGroupContact();
                    group.setGroupId(contentRecord.id);
                }
                Log.i(manager.className, "delete group " + group.getAccount());
                deletes.add(group);
            } else {
                // update
                if (contactMap.containsKey(account)) {
                    // The existing contact object is changed in place, so code holding that object
                    // sees the new values.
                    InterestGroupContact group = contactMap.get(account);
                    group.update(contentRecord);
                    Log.i(manager.className, "update group " + group.getAccount());
                } else {
                    InterestGroupContact newGroup = new InterestGroupContact(contentRecord);
                    Log.i(manager.className, "put group " + newGroup.getAccount());
                    contactMap.put(account, newGroup);
                }
            }
        }

        // Every cached group is written back, not only the changed ones: with 10 groups loaded,
        // one update and two deletions of cached groups, replaceGroups gets 2 deletes and 8 puts.
        List<InterestGroupContact> puts = new ArrayList<>(contactMap.values());
        dbHelper.replaceGroups(deletes, puts, new GroupUpdateDbCallback(this));
    }

    /**
     * Gives callback the group's member map: straight from memory when present, otherwise after
     * the table load, whose MemberMapCacheCallback stores the map before passing it on. A null
     * callback still triggers the load and the caching.
     */
    private void loadMemberInfoMap(final String groupAccount, final MemberListCallback4 callback) {
        Log.d(manager.className, "loadMemberInfoMap groupAccount " + groupAccount);
        Map<String, InterestGroupMemberInfo> memberInfoMap = this.memberInfoMap.get(groupAccount);

        if (memberInfoMap == null) {
            Log.d(manager.className, "loadMemberInfoMap groupAccount " + groupAccount + " from db");
            dbHelper.loadMembers(groupAccount, new MemberMapCacheCallback(this, groupAccount, callback));
        } else {
            if (callback != null) {
                Log.d(manager.className, "loadMemberInfoMap groupAccount " + groupAccount + " from memory");
                // The cached map itself is passed on, so callbacks that change it change the cache
                // directly.
                callback.onMembersLoaded(memberInfoMap);
            }
        }
    }

    /**
     * The member map is loaded first so that filterMembers, which reads only memberInfoMap, has
     * data to search.
     */
    void searchMemberInfo(final String groupAccount, final CharSequence keyword, final ResultCallback callback) {
        loadMemberInfoMap(groupAccount, new MemberSearchCallback2(this, groupAccount, keyword, callback));
    }

    /**
     * Returns an empty list for a group whose members are not loaded, every member for a null or
     * empty keyword, and otherwise the members that match the trimmed keyword.
     */
    List<InterestGroupMemberInfo> filterMembers(String groupAccount, CharSequence keyword) {
        Map<String, InterestGroupMemberInfo> memberInfoMap = this.memberInfoMap.get(groupAccount);
        List<InterestGroupMemberInfo> results;
        if (memberInfoMap == null) {
            results = new ArrayList<>();
        } else {
            if (TextUtils.isEmpty(keyword)) {
                results = new ArrayList<>(memberInfoMap.values());
            } else {
                // Keying hits by account keeps each member once, even when several of its fields
                // match.
                Map<String, InterestGroupMemberInfo> sifts = new HashMap<>();
                // Matching is a case-sensitive substring test on nickname pinyin, nickname and
                // account, and for person accounts also on the contact's pinyin, nickname or
                // remark; for example, " ab " is trimmed to ab and matches account xab1.
                String content = keyword.toString().trim();
                Iterator<InterestGroupMemberInfo> iterator = memberInfoMap.values().iterator();
                while (iterator.hasNext()) {
                    InterestGroupMemberInfo m = iterator.next();
                    if (m.getNickPinyin().contains(content) || m.getUserNick().contains(content)
                            || m.getAccount().contains(content) || matchesContact(m.getAccount(), content)) {
                        sifts.put(m.getAccount(), m);
                    }
                }
                results = new ArrayList<>(sifts.values());
            }
        }

        return results;
    }

    /**
     * Only person accounts are looked up in the contact service; a missing contact, or any other
     * kind of account, gives no match.
     */
    private boolean matchesContact(String account, String content) {
        if (AccountUtils.isPersonAccount(account)) {
            ContactInfo contactInfo = ManagerProxy.getManager(ContactService.class).getContact(account);
            return contactInfo != null && (contactInfo.pinyin.contains(content)
                    || contactInfo.nickname.contains(content)
                    || contactInfo.remark.contains(content));
        }
        return false;
    }

    /**
     * All the group's members reach the callback on the main thread, through MemberValuesCallback.
     */
    public void getMembers(final String groupAccount, final ResultCallback callback) {
        loadMemberInfoMap(groupAccount, new MemberValuesCallback(this, callback));
    }

    /**
     * Reads memory only; a group whose members are not loaded gives an empty list and does not
     * trigger a load.
     */
    public List<InterestGroupMemberInfo> getMemberList(String groupAccount) {
        Map<String, InterestGroupMemberInfo> memMap = memberInfoMap.get(groupAccount);
        if (memMap == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(memMap.values());
        }
    }

    /**
     * The member account is passed as MemberLookupCallback's third argument, which that class
     * stores in its groupAccount field, so the result is that member's info or null.
     */
    public void lookupMember(final String groupAccount, final String account, final ResultCallback callback) {
        loadMemberInfoMap(groupAccount, new MemberLookupCallback(this, callback, account));
    }

    /**
     * If members holds an account twice, the later entry replaces the earlier one in the new map.
     */
    public void putMemberInfoList(final String groupAccount, final List<InterestGroupMemberInfo> members) {
        Map<String, InterestGroupMemberInfo> memMap = new LinkedHashMap<>();
        for (InterestGroupMemberInfo member : members) {
            memMap.put(member.getAccount(), member);
        }
        // force update memory cache
        memberInfoMap.put(groupAccount, memMap);

        // sync db
        loadMemberInfoMap(groupAccount, new MemberSyncCallback(this, members, groupAccount));
    }

    /**
     * Add missing members to group
     */
    public void addMissingMembers(String groupAccount, final List<String> members) {
        // Each account that is not yet present gets a placeholder that holds only the account;
        // this changes only the cached map, with no database write.
        loadMemberInfoMap(groupAccount, new MissingMemberCallback(this, members));
    }


    /**
     * The memory removal happens once the member map is available, which for an unloaded group is
     * after the table load; the row deletion is started right after and does not wait for it.
     */
    public void removeMember(String groupAccount, String account) {
        loadMemberInfoMap(groupAccount, new MemberRemovalCallback(this, account, groupAccount));
        dbHelper.removeMember(groupAccount, account, new MemberDeleteDbCallback(this));
    }

    /**
     * A null list just empties the results.
     */
    public void setSearchResults(List<InterestGroupResult> results) {
        searchResults.clear();
        if (results != null) {
            searchResults.addAll(results);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<InterestGroupResult> getSearchResults() {
        return searchResults;
    }

    /**
     * An unknown group gives an empty string, not null.
     */
    public String getGroupOwner(String groupAccount) {
        ensureContactsLoaded();
        InterestGroupContact contact = contactMap.get(groupAccount);
        return contact != null ? contact.getGroupOwnerAccount() : "";
    }

    /**
     * Paths live in a preferences file named for the signed-in account, under a key built from the
     * group account (g1 gives interest_group_path_g1); a missing file or key gives an empty
     * string.
     */
    public String getSavedPath(String account) {
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        PreferencesProxy pref = ResourceHelper.getPreferencesProxy(String.format("interest_group_config_%s", myAccount));
        if (pref != null) {
            return pref.getString(String.format("interest_group_path_%s", account), "");
        }
        return "";
    }

    /**
     * If the preferences file cannot be obtained, the path is not saved and no error is raised.
     */
    public void setSavedPath(String account, String path) {
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        PreferencesProxy pref = ResourceHelper.getPreferencesProxy(String.format("interest_group_config_%s", myAccount));
        if (pref != null) {
            pref.putString(String.format("interest_group_path_%s", account), path);
        }
    }

    /**
     * Keeps one temporary path per signed-in account, in the same preferences file that
     * getSavedPath uses.
     */
    public String getTmpPath() {
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        PreferencesProxy pref = ResourceHelper.getPreferencesProxy(String.format("interest_group_config_%s", myAccount));
        if (pref != null) {
            return pref.getString("interest_group_tmp_path", "");
        }
        return "";
    }

    public void setTmpPath(String path) {
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        PreferencesProxy pref = ResourceHelper.getPreferencesProxy(String.format("interest_group_config_%s", myAccount));
        if (pref != null) {
            pref.putString("interest_group_tmp_path", path);
        }
    }

    /**
     * The given elements are copied into the kept list, so later changes to the argument list do
     * not affect it; null just empties it.
     */
    public void setFilteredResults(List<InterestGroupResult> filteredResults) {
        this.filteredResults.clear();
        if (filteredResults != null) {
            this.filteredResults.addAll(filteredResults);
        }
    }

    public List<InterestGroupResult> getFilteredResults() {
        return filteredResults;
    }

}
