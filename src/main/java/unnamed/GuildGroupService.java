package unnamed;

import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGameGroupCategory;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.List;
import java.util.Set;

/**
 * Guild group operations. Void methods taking a ResultCallback answer through it, while getters
 * return directly. Group ids are long except in addToGroupMuteList and removeFromGroupMuteList,
 * which take int. The uid lists there also differ, Long[] against int[]. The deprecated
 * account-based delete, mute and unmute methods each have a uid-based counterpart taking
 * List<Long>.
 */
public interface GuildGroupService extends ServiceBase {

    /**
     * 按群名搜索工会群
     */
    List<GuildGroupInfo> searchGuildGroup(String groupName);

    /**
     * 搜索群组
     */
    void searchGroup(String gameId, ResultCallback resultCallback);

    /**
     * 获取有群主的公会群
     */
    List<GuildGroupInfo> getGuildGroupsThatHaveOwners();

    /**
     * 获取没有群主的公会群
     */
    List<GuildGroupInfo> getGuildGroupsThatHaveNoOwners();

    /**
     * 获取一个公会的子群（包括游戏群）的数量
     */
    int getGuildChildGroupCount();

    /**
     * 判断是否是某个公会群的群主
     *
     * @param groupId 群ID
     */
    boolean isOwnerOfAGuildGroup(long groupId);

    /**
     * 判断是否是某个公会群的管理员
     *
     * @param groupId 群ID
     */
    boolean isAdminOfAGuildGroup(long groupId);

    /**
     * 根据群组id获取群组信息
     *
     * @param account 群号
     * @return 群信息
     */
    GuildGroupInfo getGroupInfoByAccount(String account);

    /**
     * 请求群成员信息
     */
    void requestMemberInfo(long groupId, String imei, ResultCallback callback);

    /**
     * 创建游戏群
     */
    void createGameGroup(GuildGroupInfo groupInfo, ResultCallback resultCallback);

    /**
     * 编辑工会群的名称
     *
     * @param groupId        群id
     * @param name           名称
     */
    void modifyGroupName(long groupId, String name, ResultCallback resultCallback);

    /**
     * 加入工会群
     *
     * @param groupId       群id
     */
    void applyJoinGroup(long groupId, String message, ResultCallback resultCallback);

    /**
     * 处理加入工会群的申请
     *
     * @param groupId        群id
     */
    void handleApplyJoinGroup(String imei, long groupId, boolean isAgree,
                              ResultCallback resultCallback);

    /**
     * 退群
     */
    void quitGroup(long groupId, ResultCallback resultCallback);

    /**
     * 解散群
     *
     * @param groupId   群ID
     * @param callback 异步回调
     */
    void dismissGroup(long groupId, ResultCallback callback);

    /**
     * 添加管理员
     *
     * @param groupId  群id
     * @param uids     管理员的id列表
     * @param callback 异步回调
     */
    void addGroupAdmin(long groupId, List<Long> uids, ResultCallback callback);

    /**
     * 删除管理员
     *
     * @param groupId  群id
     * @param uids     管理员的id列表
     * @param callback 异步回调
     */
    void deleteGroupAdmin(long groupId, List<Long> uids, ResultCallback callback);

    /**
     * 添加群成员
     *
     * @param groupId  群id
     * @param uids     群成员的uid
     * @param callback 异步回调
     */
    void addGroupMember(long groupId, List<Long> uids, ResultCallback callback);

    /**
     * 删除群成员
     *
     * @param groupId  群id
     * @param uids     群成员的uid
     * @param callback 异步回调
     */
    void deleteGroupMemberByUid(long groupId, List<Long> uids, ResultCallback callback);

    /**
     * 删除群成员
     *
     * @param groupId  群id
     * @param callback 异步回调
     * @deprecated
     */
    void deleteGroupMemberByAccount(long groupId, List<String> accounts, ResultCallback callback);

    /**
     * 编辑群验证方式
     *
     * @param groupId  群id
     * @param type     验证方式
     * @param callback 异步回调
     */
    void modifyGroupVerify(long groupId, int type, ResultCallback callback);

    /**
     * 禁言群成员
     *
     * @param groupId  群id
     * @param uids     群成员uids
     * @param callback 异步回调
     */
    void muteGroupMember(long groupId, List<Long> uids, ResultCallback callback);

    /**
     * 禁言群成员
     *
     * @param groupId  群id
     * @param callback 异步回调
     * @deprecated
     */
    void muteGroupMemberByAccount(long groupId, List<String> accounts, ResultCallback callback);

    /**
     * 解禁群成员
     *
     * @param groupId  群id
     * @param uids     群成员uids
     * @param callback 异步回调
     */
    void unmuteGroupMember(long groupId, List<Long> uids, ResultCallback callback);

    /**
     * 解禁群成员
     *
     * @param groupId  群id
     * @param callback 异步回调
     * @deprecated
     */
    void unmuteGroupMemberByAccount(long groupId, List<String> accounts, ResultCallback callback);

    /**
     * 设置群主
     *
     * @param groupId  群id
     * @param uid      群主的uid
     * @param callback 异步回调
     */
    void setGroupOwner(long groupId, long uid, ResultCallback callback);

    /**
     * 删除群主
     *
     * @param groupId  群id
     * @param uid      群主的uid
     * @param callback 异步回调
     */
    void deleteGroupOwner(long groupId, long uid, ResultCallback callback);

    /**
     * 获取群成员列表
     */
    void requestMemberList(final long groupId, final ResultCallback callback);

    /*** 获取群成员列表
     */
    void requestMemberList(final long groupId, final int start, final int count, final ResultCallback callback);

    /*** 获取群成员信息
     * @param mGroupId 群组id
     * @return 返回群组的用户信息
     */
    GuildGroupMemberInfo getMemberInfo(String mGroupId, long imei);

    /**
     * 通过群id和用户名查询群成员
     */
    void searchGuildGroupMember(long mGroupId, String name, ResultCallback callback);

    /*** 获取群成员信息
     * @return 返回群组的用户信息
     */
    @Deprecated
    GuildGroupMemberInfo getMemberInfo(final String account, String tag);

    /**
     * 设置群消息选项
     */
    void setGroupMessageOption(long groupId, int option, ResultCallback callback);

    /*** 批量加入群消息黑名单
     */
    void addToGroupMuteList(int groupId, Long[] uidList);

    /**
     * 批量删除群消息黑名单
     */
    void removeFromGroupMuteList(int groupId, int[] uidList);

    /**
     * 服务器拉取群消息黑名单
     */
    void requestGuildGroupMuteList(long groupId, ResultCallback callback);

    /**
     * 服务器拉取禁言成员列表
     */
    void requestGuildGroupMuteMemberList(long groupId, ResultCallback callback);

    /**
     * 获取本地保存的群消息黑名单
     */
    Set<Long> getGuildGroupMuteSet(long groupId);

    /**
     * 获取本地保存的群成员列表
     */
    List<GuildGroupMemberInfo> getMemberList(long groupId);

    /**
     * 获取所有群分类
     */
    void getAllGroupCategoryList(ResultCallback callback);

    /**
     * 获取所有群
     */
    List<GuildGroupInfo> getAllGroupsAsList();

    /**
     * 获取我加入的所有群
     *
     */
    void getMyGroups(ResultCallback callback);

    /**
     * 获取游戏群分类
     */
    void getGameGroupCategoryList(ResultCallback callback);

    /**
     * Returns the ordered categories directly, whereas getGameGroupCategoryList answers through a
     * callback.
     */
    List<GuildGameGroupCategory> getGameGroupCategoryOrderList();

    /**
     * 按分类修改游戏群排序
     *
     */
    void modifyGameGroupOrderByCategory(List<GuildGameGroupCategory> category, ResultCallback callback);

    /**
     * 设置群全员禁言
     *
     * @param groupId        群id
     * @param resultCallback 回调
     */
    void groupSetAllMuted(long groupId, boolean bAllMute, ResultCallback resultCallback);

    /**
     * 请求指定游戏的游戏群数目
     */
    int getGameGroupCountByGameId(int gameId);

    /**
     * 获取群的身份
     */
    int getMemberGroupRole(String account, String groupAccount);

    /**
     * 根据游戏群账号获取对应游戏
     */
    Game getGroupGameByAccount(String accountId);
}
