/*
 * Declares the group operations offered as a service. Adding or kicking members, renaming a
 * temporary group and searching report through a ResultCallback. Lookups of contacts, member
 * lists, names, member counts and the show flag return their results directly.
 */
package unnamed;

import com.rennonix.ga.model.group.GroupMemberInfo;

import java.util.List;

public interface GroupService extends ServiceBase {
    void addMember(List<String> accounts, String groupAccount, ResultCallback resultCallback);

    void changeTempGroupName(String groupAccount, String groupName, ResultCallback resultCallback);

    String getChattingGroupName(String input);

    List<GroupChatContact> getGroupContactList();

    GroupChatContact getGroupInfo(String groupAccount);

    List<GroupMemberInfo> getGroupMemberList(String groupAccount);

    int getGroupMemberSize(String chatterAccount);

    String getGroupName(String groupAccount);

    boolean getGroupShowStatus(String groupAccount);

    void kickMember(String groupAccount, String userAccount, ResultCallback resultCallback);

    void searchGroup(String structId, ResultCallback resultCallback);
}
