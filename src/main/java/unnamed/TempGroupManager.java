/*
 * Manages temporary group chats: it sends add, kick, rename and member-list requests, handles
 * their responses in onResp, and applies sync command 9 items to the contact table. Reads go
 * through a TempGroupCacheApi whose misses fall back to updateChecker and memberTable, which init
 * creates, so init must run first. Member lists refresh lazily: getGroupMemberList returns what it
 * has and sends a request whose response rewrites cache and database and raises change events.
 * uninit, onMemoryLow and onDbClose clear the cache and memberCounts.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.model.group.GroupMemberInfo;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.group.temp.ITempGroupEvent;
import com.rennonix.ga.service.image.IIconEvent;
import com.rennonix.ga.service.util.GenericContactEvent.ContactChange;
import com.rennonix.ga.service.util.GenericContactEvent.ITempGroupContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TempGroupManager extends DbManager implements GroupService {
    /**
     * Per group, the number of accounts reported as added by the last successful add response;
     * getGroupMemberSize uses it plus one when no contact record exists.
     */
    public Map<String, Integer> memberCounts = new HashMap();
    private TempGroupCacheApi cache = new TempGroupCacheImpl(this);
    /**
     * Per group, the type of the last member-list request sent (0 when nothing was cached, 2 for a
     * refresh); sendGetGroupMemberList checks it to avoid resending, and case 78 removes it only
     * on an error code.
     */
    private HashMap<String, Integer> memberListRequestTypes = new HashMap();
    /**
     * Groups named in addMember; a successful add response for one of these marks its members for
     * refresh instead of announcing a new group contact.
     */
    private Map<String, Integer> pendingAddGroups = new HashMap();
    TempGroupMemberTable memberTable;
    /**
     * Serves contact lookups, the shown group list and the per-group member refresh flag, despite
     * its name.
     */
    TempGroupContactTable updateChecker;

    @Override
    protected Integer[] responseCmd() {
        return new Integer[]{Integer.valueOf(75), Integer.valueOf(76), Integer.valueOf(77), Integer.valueOf(78)};
    }

    @Override
    protected Integer[] syncCmd() {
        return new Integer[]{Integer.valueOf(9)};
    }

    @Override
    public void init() {
        super.init();
        this.updateChecker = new TempGroupContactTable();
        this.memberTable = new TempGroupMemberTable();
    }

    @Override
    public void uninit() {
        super.uninit();
        this.cache.clear();
        this.memberCounts.clear();
    }

    @Override
    public void onMemoryLow() {
        this.cache.clear();
        this.memberCounts.clear();
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        this.cache.clear();
        this.memberCounts.clear();
    }

    @Override
    protected void onResp(int cmd, byte[] req, byte[] resp, ResultCallback callback) {
        switch (cmd) {
            case 75:
                AddMemberResp addMemberResp = parseRespData(AddMemberResp.class, resp, callback);
                if (addMemberResp != null) {
                    // A nonzero header code is passed to the callback as is and nothing is cached.
                    if (addMemberResp.header.code != 0) {
                        if (callback != null) {
                            callback.onResult(addMemberResp.header.code, addMemberResp.header.message);
                        }
                        break;
                    }
                    String groupAccount = addMemberResp.groupAccount;
                    List<String> failedAccounts = Arrays.asList(addMemberResp.failedAccounts);
                    // Stores only the count of added accounts; getGroupMemberSize adds one to it.
                    this.memberCounts.put(groupAccount, Integer.valueOf(addMemberResp.addedAccounts.length));
                    // A group not passed to addMember with a group account is announced as a new
                    // temp group contact; a pending one is only marked so the next
                    // getGroupMemberList refetches members.
                    if (this.pendingAddGroups.get(groupAccount) == null) {
                        List<String> list = new ArrayList(1);
                        list.add(groupAccount);
                        EventCenter.notifyClients(ITempGroupContact.class, "onNewTempGroupContact", list, addMemberResp.groupInfo);
                    } else {
                        this.cache.markMemberUpdating(groupAccount);
                    }
                    if (failedAccounts.size() <= 0) {
                        if (callback != null) {
                            callback.onResult(addMemberResp.header.code, addMemberResp.header.message, groupAccount);
                            break;
                        }
                    } else if (callback != null) {
                        // Partial success is reported with code -2, the failed account list and
                        // the group account, so callers can tell which users were not added.
                        callback.onResult(-2, addMemberResp.header.message, failedAccounts, groupAccount);
                        break;
                    }
                }
                break;
            case 76:
                KickMemberResp kickMemberResp = parseRespData(KickMemberResp.class, resp, callback);
                if (kickMemberResp != null) {
                    int code = kickMemberResp.header.code;
                    String message = kickMemberResp.header.message;
                    if (kickMemberResp.header.code == 0) {
                        // Compares the removed user with the current user's account: removing
                        // yourself drops the whole group contact, anyone else is filtered out of
                        // the member list.
                        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
                        String userAccount = kickMemberResp.userAccount;
                        String account = kickMemberResp.groupAccount;
                        if (myAccount.equals(userAccount)) {
                            List<String> accounts = new ArrayList();
                            accounts.add(kickMemberResp.groupAccount);
                            EventCenter.notifyClients(ContactChange.class, "onContactRemove", accounts);
                        } else {
                            // getGroupMembers hands back a copy or a fresh database list, so the
                            // iterator removal does not touch the cached list until
                            // setGroupMembers stores and persists the filtered result.
                            List<GroupMemberInfo> groupMembers = this.cache.getGroupMembers(account);
                            Iterator<GroupMemberInfo> iterator = groupMembers.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().userAccount.equals(userAccount)) {
                                    iterator.remove();
                                }
                            }
                            this.cache.setGroupMembers(account, groupMembers);
                        }
                        if (callback != null) {
                            callback.onResult(code, message);
                            break;
                        }
                    } else if (code == -511) {
                        List<String> accounts = new ArrayList();
                        accounts.add(kickMemberResp.groupAccount);
                        EventCenter.notifyClients(ContactChange.class, "onContactRemove", accounts);
                        if (callback != null) {
                            callback.onResult(code, message);
                            break;
                        }
                    } else if (callback != null) {
                        callback.onResult(code, message);
                        break;
                    }
                }
                break;
            case 77:
                ChangeGroupNameResp changeGroupNameResp = parseRespData(ChangeGroupNameResp.class, resp, callback);
                if (changeGroupNameResp != null) {
                    int retCode = changeGroupNameResp.header.code;
                    String groupAccount = changeGroupNameResp.groupAccount;
                    String newName = changeGroupNameResp.newName;
                    // Show status is set to true before the code is checked, so it holds even for
                    // a failed rename.
                    this.cache.setShowStatus(groupAccount, true);
                    if (retCode == 0) {
                        // Only a successful rename updates the cached name and notifies title and
                        // name listeners.
                        updateGroupName(groupAccount, newName, true);
                    }
                    if (callback != null) {
                        callback.onResult(changeGroupNameResp.header.code, changeGroupNameResp.header.message);
                        break;
                    }
                }
                break;
            case 78:
                // Parsed without a callback because member-list requests are sent without one, so
                // results reach the UI only through cache events.
                GetGroupMemberListResp memberListResp = parseRespData(GetGroupMemberListResp.class, resp);
                if (memberListResp != null) {
                    int code = memberListResp.header.code;
                    String groupAccount = memberListResp.groupAccount;
                    if (code != 0) {
                        // On an error both the refresh mark and the request record are dropped, so
                        // the next getGroupMemberList may send again.
                        this.cache.unmarkMemberUpdating(groupAccount);
                        this.memberListRequestTypes.remove(groupAccount);
                        break;
                    }
                    List<GroupMemberInfo> infos = new ArrayList();
                    // Each server member is copied field by field into a GroupMemberInfo tagged
                    // with the group account.
                    for (GroupMemberData member : Arrays.asList(memberListResp.members)) {
                        GroupMemberInfo tmp = new GroupMemberInfo();
                        tmp.groupAccount = groupAccount;
                        tmp.userAccount = member.userAccount;
                        tmp.sex = member.sex;
                        tmp.userNick = member.userNick;
                        tmp.nickPinyin = member.nickPinyin;
                        tmp.role = member.role;
                        tmp.faceMd5 = member.faceMd5;
                        infos.add(tmp);
                    }
                    // The refresh mark is cleared and the new list replaces cache and database
                    // rows, raising member and icon events.
                    this.cache.unmarkMemberUpdating(groupAccount);
                    this.cache.setGroupMembers(groupAccount, infos);
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void changeTempGroupName(String groupAccount, String name, ResultCallback callback) {
        // An empty group account or name fails at once with -100004 and nothing is sent; callback
        // must be non-null here.
        if (TextUtils.isEmpty(groupAccount) || TextUtils.isEmpty(name)) {
            callback.onResult(-100004, "");
            return;
        }
        ChangeGroupNameReq req = getProtoReq(ChangeGroupNameReq.class);
        req.groupName = name;
        req.groupAccount = groupAccount;
        sendRequest(77, req, callback);
    }

    private void sendGetGroupMemberList(String account, int type) {
        // Example: a first call with nothing cached records type 0 and sends; later type 0 calls
        // are skipped while that record stands, but a type 2 refresh is always sent.
        Integer status = this.memberListRequestTypes.get(account);
        // A recorded request of type 0 or 2 is not sent again, unless this one is type 2
        if (status == null || status.intValue() == 1 || status.intValue() == -1 || type == 2) {
            Log.d(this.className, "sendGetGroupMemberList task ->" + account + " type ->" + type);
            // Recorded before sending so that repeated calls are suppressed; a negative send
            // result removes the record so a later call can retry.
            this.memberListRequestTypes.put(account, Integer.valueOf(type));
            GetGroupMemberListReq req = getProtoReq(GetGroupMemberListReq.class);
            req.groupAccount = account;
            if (sendRequest(78, req) < 0) {
                this.memberListRequestTypes.remove(account);
            }
        }
    }

    @Override
    public List<GroupMemberInfo> getGroupMemberList(String account) {
        List<GroupMemberInfo> memberInfo;
        if (TextUtils.isEmpty(account)) {
            memberInfo = null;
        } else {
            boolean shouldUpdate;
            memberInfo = this.cache.getGroupMembers(account);
            // A refresh is needed when an add response set the cache mark or the contact table
            // flags the group.
            if (this.cache.isMemberUpdating(account)) {
                shouldUpdate = true;
            } else {
                shouldUpdate = this.updateChecker.isGroupMemberUpdated(account);
            }
            Log.d(this.className, "getGroupMemberList memberInfo size" + memberInfo.size() + " shouldUpdate " + shouldUpdate);
            // Example: 5 cached members and a refresh flag send type 2; an empty list sends type
            // 0. The caller still gets the current list at once; the fresh one arrives later
            // through member-change events.
            if (memberInfo.size() == 0 || shouldUpdate) {
                sendGetGroupMemberList(account, memberInfo.size() > 0 ? 2 : 0);
            }
        }
        return memberInfo;
    }

    @Override
    public void onSync(int cmd, List<SyncItem> items) {
        super.onSync(cmd, items);
        // Live syncs notify the UI; onSyncingBack passes false, updating caches and storage
        // without name or member events.
        handleSyncing(cmd, items, true);
    }

    @Override
    public void onSyncingBack(int cmd, List<SyncItem> items) {
        super.onSyncingBack(cmd, items);
        handleSyncing(cmd, items, false);
    }

    private void handleSyncing(int cmd, List<SyncItem> items, boolean willNotifyUI) {
        switch (cmd) {
            case 9:
                onSyncTempGroupContact(cmd, items, willNotifyUI);
                return;
            default:
                return;
        }
    }

    /**
     * Writes all synced contacts in one transaction: pinned contacts are deleted from
     * tempgroupcontact, every other one is inserted or replaced by group account.
     */
    private void storageTempGroupContact(List<GroupChatContact> list, DBExecuteCallback callback) {
        DefaultDBExecute defaultDBExecute = new DefaultDBExecute();
        defaultDBExecute.pushBeginTransaction();
        Log.d(this.className, "tempgroupcontact size " + list.size());
        for (int index = 0; index < list.size(); index++) {
            GroupChatContact contact = list.get(index);
            if (contact.pinned) {
                defaultDBExecute.pushDelete("tempgroupcontact", "group_account=?", new String[]{contact.account});
            } else {
                defaultDBExecute.pushInsertOrReplace("tempgroupcontact", "group_account", TempGroupContactMapper.toTempGroupValues(contact));
            }
        }
        defaultDBExecute.pushEndTransaction();
        defaultDBExecute.execute(callback);
    }

    private void onSyncTempGroupContact(int cmd, List<SyncItem> items, boolean willNotifyUI) {
        List<GroupChatContact> list = new ArrayList();
        Map<String, GroupChatContact> previousContacts = new HashMap();
        Log.d(this.className, "willNotifyUI --> " + willNotifyUI);
        for (SyncItem item : items) {
            try {
                // Items that fail to parse are logged and skipped; the rest are still stored.
                GroupChatContact info = TempGroupContactMapper.tempGroupFromInfo(BookDetail.parseFrom(item.data));
                // The name cache is updated even when willNotifyUI is false; only the
                // notifications are skipped.
                updateGroupName(info.account, info.displayName, willNotifyUI);
                list.add(info);
                // The previous contact is read before cacheContact overwrites the cache entry;
                // reversing these lines would compare each contact with itself and never trigger
                // an icon update.
                previousContacts.put(info.account, getGroupInfo(info.account));
                this.cache.cacheContact(info);
                if (info.hidden) {
                    Log.d(this.className, "onSync ->" + info.account + " member list");
                    if (willNotifyUI) {
                        EventCenter.notifyClients(ITempGroupEvent.class, "onGroupMemberChange", info.account);
                    }
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
        storageTempGroupContact(list, new TempGroupContactCallback(this));
        // Compares old and new face URLs; a contact with no previous record gets no icon event,
        // and a changed URL is sent as the new face hash.
        for (int index = 0; index < list.size(); index++) {
            GroupChatContact cache = list.get(index);
            GroupChatContact tmpContact = previousContacts.get(cache.account);
            if (tmpContact != null) {
                String currentFaceMd5 = tmpContact.faceUrl;
                String nowFaceMd5 = cache.faceUrl;
                Log.d(this.className, "tempgroupcontact onSync currentFaceMd5->" + currentFaceMd5 + " nowFaceMd5" + nowFaceMd5);
                if (!currentFaceMd5.equals(nowFaceMd5)) {
                    EventCenter.notifyClients(IIconEvent.class, "shouldUpdateIcon", cache.account, nowFaceMd5);
                }
            }
        }
    }

    @Override
    public void addMember(List<String> accountList, String groupAccount, ResultCallback callback) {
        // An empty account list fails with -100004 and sends nothing; callback must be non-null.
        if (accountList.size() == 0) {
            callback.onResult(-100004, "");
            return;
        }
        AddMemberReq req = getProtoReq(AddMemberReq.class);
        req.userAccounts = accountList.toArray(req.userAccounts);
        // With a null group account nothing is recorded as pending, so a successful response
        // announces the group as a new temp group contact.
        if (groupAccount != null) {
            this.pendingAddGroups.put(groupAccount, Integer.valueOf(1));
            req.groupAccount = groupAccount;
        }
        sendRequest(75, req, callback);
    }

    @Override
    public void kickMember(String groupAccount, String account, ResultCallback callback) {
        if (TextUtils.isEmpty(account)) {
            callback.onResult(-100004, "");
            return;
        }
        KickMemberReq req = getProtoReq(KickMemberReq.class);
        req.userAccount = account;
        req.groupAccount = groupAccount;
        sendRequest(76, req, callback);
    }

    @Override
    public String getGroupName(String groupAccount) {
        // Lookup order: in-memory name, then the contact record from cache or table, then the
        // generic chatting_group string, which is not cached.
        String groupName = this.cache.getGroupName(groupAccount);
        Log.d(this.className, "getGroupName 1->" + groupAccount + "getGroupName ->" + groupName);
        if (!TextUtils.isEmpty(groupName)) {
            return groupName;
        }
        GroupChatContact contact = this.cache.getGroupContact(groupAccount);
        if (contact == null) {
            return ResourceHelper.getString(R.string.chatting_group);
        }
        Log.d(this.className, "getGroupName 2->" + groupAccount + "getGroupName ->" + contact.displayName);
        this.cache.setGroupName(groupAccount, contact.displayName);
        return contact.displayName;
    }

    private void notifyChatInfoUpdateTitle(String groupAccount) {
        List<String> accountList = new ArrayList(1);
        accountList.add(groupAccount);
        EventCenter.notifyClients(ContactChange.class, "onContactChange", accountList);
    }

    @Override
    public List<GroupChatContact> getGroupContactList() {
        return this.cache.getGroupContacts();
    }

    /**
     * Always updates the cached name; with willNotify it also raises a contact change for the
     * title and an onChangeGroupName event.
     */
    private void updateGroupName(String account, String name, boolean willNotify) {
        this.cache.setGroupName(account, name);
        if (willNotify) {
            Log.d(this.className, "updateGroupName ->" + account + " groupName " + this.cache.getGroupName(account));
            notifyChatInfoUpdateTitle(account);
            EventCenter.notifyClients(ITempGroupEvent.class, "onChangeGroupName", account);
        }
    }

    @Override
    public GroupChatContact getGroupInfo(String account) {
        return this.cache.getGroupContact(account);
    }

    @Override
    public int getGroupMemberSize(String groupAccount) {
        GroupChatContact contact = this.cache.getGroupContact(groupAccount);
        if (contact != null) {
            return contact.memberCount;
        }
        Integer count = this.memberCounts.get(groupAccount);
        // Example: an add response listing 3 added accounts gives 4; a group with neither contact
        // nor count gives 0.
        return count != null ? count.intValue() + 1 : 0;
    }

    @Override
    public String getChattingGroupName(String groupAccount) {
        GroupChatContact contact = this.cache.getGroupContact(groupAccount);
        // A contact with the muted flag shows its own display name; otherwise the title is built
        // from the member count, falling back to the generic name at 0.
        if (contact != null && contact.muted) {
            return contact.displayName;
        }
        if (getGroupMemberSize(groupAccount) == 0) {
            return ResourceHelper.getString(R.string.chatting_group);
        }
        return ResourceHelper.getString(R.string.chatting_group_title, Integer.valueOf(getGroupMemberSize(groupAccount)));
    }

    @Override
    public boolean getGroupShowStatus(String group) {
        Boolean status = this.cache.getShowStatus(group);
        if (status != null) {
            return status.booleanValue();
        }
        GroupChatContact contact = getGroupInfo(group);
        if (contact == null) {
            return false;
        }
        // The contact's muted flag becomes the cached show status; a missing contact yields false
        // without caching.
        this.cache.setShowStatus(group, contact.muted);
        return contact.muted;
    }

    @Override
    public void searchGroup(String keyword, ResultCallback callback) {
        // Matches come back via postToMainThread and GroupSearchResultTask2.
        ThreadUtils.execute(new GroupSearchTask2(this, keyword, callback));
    }
}
