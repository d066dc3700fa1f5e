/*
 * Declares the operations on location-based interest groups. The methods fall into two shapes.
 * Those that take a ResultCallback return nothing, so their outcome can reach the caller only
 * through that callback. The rest return a list, a contact, a count or a flag directly.
 */
package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;
import com.rennonix.ga.model.group.interest.InterestGroupResult;
import com.rennonix.ga.model.group.interest.Location;

import java.util.List;

/**
 * Location-based interest groups: search, join, membership and administration.
 */
public interface InterestGroupService extends ServiceBase {
    void requestCreateGroupCapacity(ResultCallback cb);

    void searchGroup(String key, Location option, ResultCallback cb);

    void searchGroupByGameId(int gameId, Location option, ResultCallback cb);

    void requestHotGameList(ResultCallback cb);

    void createGroup(String name, int gameId, String desc, Location option, int type, ResultCallback cb);

    void setGroupPortraitPath(String path);

    void requestRecommendedGroup(Location option, ResultCallback cb);

    List<InterestGroupResult> getLatestRecommendedGroupList();

    /**
     * originType is passed through unchanged; its accepted values are not defined here.
     */
    void joinGroup(String groupId, String greeting, int originType, ResultCallback cb);

    void quitGroup(String groupId, ResultCallback cb);

    void addMemberToGroup(String groupId, List<String> accountList, ResultCallback cb);

    void removeMemberFromGroup(String groupId, String account, ResultCallback cb);

    void modifyGroupName(String groupId, String groupName, ResultCallback cb);

    void requestGroupMemberList(String groupId, ResultCallback cb);

    void approveGroupJoinApply(String account, int num, boolean isAgree, ResultCallback cb);

    void requestInterestGroupDetail(String groupId, ResultCallback cb);

    InterestGroupContact getInterestGroupInfo(String groupId);

    List<InterestGroupContact> getMyInterestGroupContactList();

    /**
     * Overloaded with the next method on the same account parameter: this form answers through the
     * callback, while the other returns the list directly.
     */
    void getInterestGroupMemberInfoList(String account, ResultCallback cb);

    List<InterestGroupMemberInfo> getInterestGroupMemberInfoList(String account);

    List<InterestGroupResult> getGroupSearchResultCacheList();

    boolean isMyGroupMember(String groupId);

    /**
     * Takes a CharSequence rather than a String, so text from an input field can be passed without
     * conversion.
     */
    List<InterestGroupMemberInfo> searchInterestGroupMember(String groupId, CharSequence chars);

    void dismissGroup(String groupId, ResultCallback cb);

    void modifyGroupDesc(String groupId, String desc, ResultCallback cb);

    boolean isGroupOwner(String groupId, String account);

    boolean isGroupAdmin(String groupId, String account);

    boolean canApplyJoinGroup(String groupId);

    int getApplyJoinGroupRemainCount(String groupId);

    void searchInterestGroupGame(String keyword, ResultCallback cb);

    boolean isOverGroupJoinMemberLimit(String groupId, int needJoinNum);

    void modifyGroupVerify(String groupId, int needVerify, ResultCallback cb);

    void searchGroupCache(String k, ResultCallback cb);

    boolean isOfficialGroup(String groupId);

    /**
     * These four member-management calls take the group and the member as ints, whereas the other
     * group methods take a String group id, so callers must hold the numeric form.
     */
    void muteGroupMember(int groupId, int uid, ResultCallback cb);

    void unMuteGroupMember(int groupId, int uid, ResultCallback cb);

    void addGroupAdminMember(int groupId, int uid, ResultCallback cb);

    void removeGroupAdminMember(int groupId, int uid, ResultCallback cb);
}
