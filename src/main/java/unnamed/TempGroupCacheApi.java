/*
 * Cache contract for temporary groups, keyed by group account: member lists, names, contact
 * records, show status, and a set of accounts whose member lists are marked for refresh.
 * TempGroupCacheImpl implements it.
 */
package unnamed;

import com.rennonix.ga.model.group.GroupMemberInfo;

import java.util.List;

interface TempGroupCacheApi {
    boolean cacheContact(GroupChatContact contact);

    void clear();

    GroupChatContact getGroupContact(String account);

    List<GroupChatContact> getGroupContacts();

    List<GroupMemberInfo> getGroupMembers(String account);

    String getGroupName(String account);

    Boolean getShowStatus(String account);

    boolean isMemberUpdating(String account);

    void markMemberUpdating(String account);

    boolean setGroupMembers(String account, List<GroupMemberInfo> members);

    void setGroupName(String account, String name);

    void setShowStatus(String account, boolean showStatus);

    void unmarkMemberUpdating(String account);
}
