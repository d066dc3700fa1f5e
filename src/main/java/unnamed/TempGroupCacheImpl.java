/*
 * In-memory TempGroupCacheApi for TempGroupManager, backed by plain HashMaps and a HashSet with no
 * locking. Member and contact reads fall back to the owner's tables on a miss, and member writes
 * go through to memberTable and raise change events. Names, show status and the refresh marks live
 * only in memory until clear.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.group.GroupMemberInfo;
import com.rennonix.ga.service.group.temp.ITempGroupEvent;
import com.rennonix.ga.service.image.IIconEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TempGroupCacheImpl implements TempGroupCacheApi {
    final TempGroupManager owner;
    private Map<String, List<GroupMemberInfo>> memberCache = new HashMap();
    private Map<String, String> nameCache = new HashMap();
    private Map<String, GroupChatContact> contactCache = new HashMap();
    private Map<String, Boolean> showStatusCache = new HashMap();
    private Set<String> updatingAccounts = new HashSet();

    TempGroupCacheImpl(TempGroupManager owner) {
        this.owner = owner;
    }

    @Override
    public void clear() {
        this.memberCache.clear();
        this.nameCache.clear();
        this.contactCache.clear();
        this.showStatusCache.clear();
        this.updatingAccounts.clear();
    }

    @Override
    public boolean setGroupMembers(String account, List<GroupMemberInfo> members) {
        Log.d(this.owner.className, "groupAcount " + account + " setGroupMember  size " + members.size());
        this.memberCache.put(account, members);
        // Writes through to the database, then notifies member-change and icon listeners; the icon
        // event passes null as the face hash.
        this.owner.memberTable.saveGroupMembers(account, members);
        EventCenter.notifyClients(ITempGroupEvent.class, "onGroupMemberChange", account);
        EventCenter.notifyClients(IIconEvent.class, "shouldUpdateIcon", account, null);
        return true;
    }

    @Override
    public boolean cacheContact(GroupChatContact contact) {
        this.contactCache.put(contact.account, contact);
        return true;
    }

    @Override
    public List<GroupMemberInfo> getGroupMembers(String account) {
        List<GroupMemberInfo> tempInfo = this.memberCache.get(account);
        List<GroupMemberInfo> members;
        if (tempInfo != null) {
            // Returns a copy of the cached list so callers such as the kick handler can remove
            // entries before passing the list back to setGroupMembers.
            members = new ArrayList();
            for (int index = 0; index < tempInfo.size(); index++) {
                members.add(tempInfo.get(index));
            }
        } else {
            // Database results are not stored in memberCache; only setGroupMembers fills it.
            members = this.owner.memberTable.queryGroupMembers(account);
        }
        return members;
    }

    @Override
    public List<GroupChatContact> getGroupContacts() {
        return this.owner.updateChecker.getShownGroups();
    }

    @Override
    public GroupChatContact getGroupContact(String account) {
        GroupChatContact contact = this.contactCache.get(account);
        if (contact != null) {
            Log.d(this.owner.className, "getGroupContact ->" + account + " cache hit" + contact.displayName);
        } else {
            contact = this.owner.updateChecker.getTempGroup(account);
            // The table result is cached even when null, but a null entry still reads as a miss,
            // so the table is queried again next time.
            this.contactCache.put(account, contact);
        }
        return contact;
    }

    @Override
    public void setGroupName(String account, String name) {
        this.nameCache.put(account, name);
    }

    @Override
    public String getGroupName(String account) {
        return this.nameCache.get(account);
    }

    @Override
    public Boolean getShowStatus(String account) {
        return this.showStatusCache.get(account);
    }

    @Override
    public void setShowStatus(String account, boolean showStatus) {
        // Boxed so getShowStatus can return null for accounts never set, which getGroupShowStatus
        // treats as a miss.
        this.showStatusCache.put(account, Boolean.valueOf(showStatus));
    }

    @Override
    public boolean isMemberUpdating(String account) {
        return this.updatingAccounts.contains(account);
    }

    @Override
    public void markMemberUpdating(String account) {
        this.updatingAccounts.add(account);
    }

    @Override
    public void unmarkMemberUpdating(String account) {
        this.updatingAccounts.remove(account);
    }
}
