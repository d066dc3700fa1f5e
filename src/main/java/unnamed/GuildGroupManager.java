/*
 * Handles guild chat groups on the client. Each request method fills a protocol request and passes
 * it to sendRequest with a command number. onResp sends the reply with the same number to a
 * handler, which updates groupCache (memory), groupManager (database) and GuildService on success,
 * notifies listeners and then calls the caller's ResultCallback. Group sync batches for command 12
 * arrive through onSync or onSyncingBack and rewrite both the cache and the database. init must
 * run first to register the guild listeners, and onDbOpen fills the cache only while the user is
 * in a guild.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.group.GroupOrder;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildGameGroupCategory;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.model.guild.MyGuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;
import com.rennonix.ga.service.image.IIconEvent;
import com.rennonix.ga.service.util.GenericContactEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends DbManager, which supplies the request, parse and database lifecycle hooks called here
 * (getProtoReq, sendRequest, parseRespData, parsePbData, postToMainThread), and implements
 * GuildGroupService for callers.
 */
public class GuildGroupManager extends DbManager implements GuildGroupService {
    static final String TAG = GuildGroupManager.class.getSimpleName();
    /**
     * Current guild id, set only in onDbOpen when the user is in a guild and left at the long
     * default of 0 otherwise. The mute and unmute handlers compare a reply's guild id with it
     * before touching member flags. onSyncGroup stamps it onto every synced group.
     */
    long guildId;
    /**
     * In-memory state: groups by account and by id, sorted member lists per group, and a muted-uid
     * set per group. It is filled by onDbOpen, sync and successful replies, and cleared by uninit
     * and onDbClose.
     */
    GroupCache groupCache = new GroupCache(this);
    /**
     * Database layer for groups. It serves account lookups, search and counts, and takes the
     * writes that follow successful replies and sync batches.
     */
    GuildGroupDao groupManager = new GuildGroupDao(this);
    private GuildSyncHelper syncHelper;
    /**
     * These five guild listeners are each built with this manager. init registers them with
     * EventCenter using this manager as their source.
     */
    private IGuildEvent.GuildJoinEvent joinEvent = new MyGuildJoinListener(this);
    private IGuildEvent.MyGuildGeneralInfoChangeEvent infoChangeEvent = new MyGuildInfoChangeListener(this);
    private IGuildEvent.GuildQuitEvent quitEvent = new MyGuildQuitListener(this);
    private IGuildEvent.GuildKickEvent kickEvent = new MyGuildKickListener(this);
    private IGuildEvent.GuildDismissEvent dismissEvent = new MyGuildDismissListener(this);
    /**
     * Order used by getGuildGroupsThatHaveOwners and getGuildGroupsThatHaveNoOwners before they
     * return.
     */
    private Comparator<GuildGroupInfo> groupComparator = new GroupComparator(this);

    /**
     * Command numbers whose replies this manager takes. A command sent through sendRequest also
     * needs a case in onResp, otherwise its reply reaches the default branch and nothing is done
     * with it.
     */
    @Override
    protected Integer[] responseCmd() {
        return new Integer[]{351, 60, 71, 61, 72, 53, 54, 87, 88, 89, 90, 58, 353, 86, 115, 96, 106, 98, 55, 159, 169,
                202, 355};
    }

    /**
     * Sync command types this manager subscribes to. handleSyncing only acts on 12, so items for
     * 15 pass through without effect here.
     */
    @Override
    protected Integer[] syncCmd() {
        return new Integer[]{12, 15};
    }

    /**
     * Calls super first, then creates the sync helper and registers the join, info-change, quit,
     * kick and dismiss listeners.
     */
    @Override
    public void init() {
        super.init();
        this.syncHelper = new GuildSyncHelper();
        EventCenter.addHandlerWithSource(this, this.joinEvent);
        EventCenter.addHandlerWithSource(this, this.infoChangeEvent);
        EventCenter.addHandlerWithSource(this, this.quitEvent);
        EventCenter.addHandlerWithSource(this, this.kickEvent);
        EventCenter.addHandlerWithSource(this, this.dismissEvent);
    }

    @Override
    public void uninit() {
        super.uninit();
        this.groupCache.clear();
    }

    /**
     * Runs super.onDbOpen before reading groups. guildId is recorded before the cache load so that
     * sync and mute replies arriving later compare against the right guild. When the user is not
     * in a guild, guildId and the cache keep whatever they held, which is empty after onDbClose.
     */
    @Override
    public void onDbOpen() {
        super.onDbOpen();
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        if (guildService.isInGuild()) {
            this.guildId = guildService.getMyGuildId();
            Log.d(this.className, "GuildGroupManager load all groups to cache");
            Map<String, GuildGroupInfo> gotGroups = this.groupManager.getAllGroupsByAccount();
            this.groupCache.putAllGroups(gotGroups);
            Log.d(this.className, "GuildGroupManager load all groups to cache end");
        }

    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        this.groupCache.clear();
    }

    @Override
    public void onMemoryLow() {
        Log.d(this.className, "on memory low, clear all memory cache.");
    }

    /**
     * Sends command 54 with the game id, name and verify flag from groupInfo, plus the current
     * guild id narrowed to int. The reply reaches onCreateGameGroup, which on success requests the
     * new group's member list.
     */
    @Override
    public void createGameGroup(GuildGroupInfo groupInfo, ResultCallback rspHandler) {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        Log.i(this.className, "guild createGameGroup gameid " + groupInfo.gameId + " name " + groupInfo.name);
        CreateGroupRequest request = this.getProtoReq(CreateGroupRequest.class);
        request.gameId = groupInfo.gameId;
        request.guildId = (int) guildService.getMyGuildId();
        request.name = groupInfo.name;
        request.needVerify = groupInfo.needVerify;
        this.sendRequest(54, request, rspHandler);
    }

    @Override
    public List<GuildGroupInfo> getAllGroupsAsList() {
        return this.groupCache.getAllGroupsAsList();
    }

    /**
     * The search runs on a background thread through GroupSearchTask3, which receives rspHandler.
     * Nothing is returned here, and the caller's handler is not invoked on this thread by this
     * method.
     */
    @Override
    public void searchGroup(String key, ResultCallback rspHandler) {
        ThreadUtils.execute(new GroupSearchTask3(this, key, rspHandler));
    }

    /**
     * Changes only the local muted-uid set for the group. No request is sent.
     */
    @Override
    public void addToGroupMuteList(int groupId, Long[] uids) {
        this.groupCache.addIds(groupId, uids);
    }

    /**
     * Removes the uids from the local muted-uid set only. No request is sent.
     */
    @Override
    public void removeFromGroupMuteList(int groupId, int[] uids) {
        this.groupCache.removeIds(groupId, uids);
    }

    /**
     * Linear scan over all cached groups. For example, cached groups with game ids 3, 0 and 3 give
     * 2 for gameId 3 and 1 for gameId 0.
     */
    @Override
    public int getGameGroupCountByGameId(int gameId) {
        int count = 0;

        for (GuildGroupInfo guildGroupInfo : getAllGroupsAsList()) {
            if (guildGroupInfo.gameId == gameId) {
                count++;
            }
        }

        return count;
    }

    /**
     * Puts each cached group into one GuildGameGroupCategory per game id, creating the category
     * the first time an id appears. For example, groups with game ids 7, 0, 7 give two entries:
     * key 7 with two groups and key 0 with one. HashMap order is unspecified, so the callers below
     * impose their own category order.
     */
    private Map<Integer, GuildGameGroupCategory> createGameGroupCategoryMap() {
        Map<Integer, GuildGameGroupCategory> gameId2GroupCount = new HashMap<>();
        List<GuildGroupInfo> myAllGroup = getAllGroupsAsList();
        Iterator<GuildGroupInfo> iterator = myAllGroup.iterator();

        while (iterator.hasNext()) {
            GuildGroupInfo guildGroupInfo = iterator.next();
            int gameId = guildGroupInfo.gameId;
            GuildGameGroupCategory guildGameGroupCategory = gameId2GroupCount.get(gameId);
            if (guildGameGroupCategory == null) {
                guildGameGroupCategory = new GuildGameGroupCategory(gameId);
                gameId2GroupCount.put(gameId, guildGameGroupCategory);
            }

            guildGameGroupCategory.addGuildGroupInfo(guildGroupInfo);
        }

        return gameId2GroupCount;
    }

    /**
     * Appends whatever categories are still in the map, skipping null values. It is called after
     * the ordered categories have been removed, so the leftovers come last in HashMap iteration
     * order.
     */
    private void addMapValueToCategoryList(Map<Integer, GuildGameGroupCategory> gameId2GroupCount, List<GuildGameGroupCategory> orderList) {
        Iterator<Map.Entry<Integer, GuildGameGroupCategory>> iterator = gameId2GroupCount.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Integer, GuildGameGroupCategory> entry = iterator.next();
            GuildGameGroupCategory category = entry.getValue();
            if (category != null) {
                orderList.add(category);
            }
        }

    }

    /**
     * Orders categories by the guild's game list. Each game found in the map is removed as it is
     * appended, so a game listed twice is added once, and categories for games missing from the
     * list follow at the end. For example, games [3, 5] with map keys {5, 9, 3} give 3, 5, then 9.
     */
    private List<GuildGameGroupCategory> sortGameGroupCategoryByGameList(Map<Integer, GuildGameGroupCategory> gameId2GroupCount, GuildDetailInfo myGuildDetailInfo) {
        List<GuildGameGroupCategory> orderList = new ArrayList<>();
        List<Game> myAllGuildGame = ManagerProxy.getManager(GuildGameService.class).getGuildGameList(myGuildDetailInfo);

        for (Game game : myAllGuildGame) {
            GuildGameGroupCategory category = gameId2GroupCount.remove(Integer.valueOf(game.gameID));
            if (category != null) {
                orderList.add(category);
            }
        }

        addMapValueToCategoryList(gameId2GroupCount, orderList);
        return orderList;
    }

    /**
     * Same approach as the game-list variant, driven by the saved GroupOrder list instead.
     * Categories whose game id is absent from the saved order are appended last by
     * addMapValueToCategoryList.
     */
    private List<GuildGameGroupCategory> sortGameGroupCategoryByOrderList(Map<Integer, GuildGameGroupCategory> gameId2GroupCount, List<GroupOrder> myGroupCategoryOrderList) {
        List<GuildGameGroupCategory> orderList = new ArrayList<>();
        // Iterates a copy, so the loop does not depend on the caller's list staying unchanged
        // while it runs.
        Iterator<GroupOrder> iterator = new ArrayList<>(myGroupCategoryOrderList).iterator();

        while (iterator.hasNext()) {
            GroupOrder groupOrder = iterator.next();
            GuildGameGroupCategory category = gameId2GroupCount.remove(Integer.valueOf(groupOrder.getGameId()));
            if (category != null) {
                orderList.add(category);
            }
        }

        addMapValueToCategoryList(gameId2GroupCount, orderList);
        return orderList;
    }

    /**
     * Builds the displayed category order. The default category comes first when includeDefault is
     * true. Then come categories in the saved group order when the guild has one, otherwise in the
     * guild's game-list order. Without guild info the result is an empty list.
     */
    public List<GuildGameGroupCategory> getGroupCategoryOrderList(boolean includeDefault) {
        GuildDetailInfo myGuildDetailInfo = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
        List<GuildGameGroupCategory> orderList;
        if (myGuildDetailInfo != null) {
            Map<Integer, GuildGameGroupCategory> gameId2GroupCount = createGameGroupCategoryMap();
            orderList = new ArrayList<>();
            // groups with game id 0 are not bound to a game
            GuildGameGroupCategory defaultGroup = gameId2GroupCount.remove(Integer.valueOf(0));
            // The default category has already been removed from the map, so with includeDefault
            // false it is dropped entirely rather than appended later as a leftover.
            if (includeDefault && defaultGroup != null) {
                orderList.add(defaultGroup);
            }

            List<GroupOrder> myGroupCategoryOrderList = myGuildDetailInfo.getGroupOrderList();
            List<GuildGameGroupCategory> gameOrderList;
            // An empty saved order falls back to the order of the guild's game list.
            if (ListUtils.isEmpty(myGroupCategoryOrderList)) {
                gameOrderList = sortGameGroupCategoryByGameList(gameId2GroupCount, myGuildDetailInfo);
            } else {
                gameOrderList = sortGameGroupCategoryByOrderList(gameId2GroupCount, myGroupCategoryOrderList);
            }

            orderList.addAll(gameOrderList);
            return orderList;
        } else {
            orderList = new ArrayList<>();
            return orderList;
        }
    }

    /**
     * Same as getGroupCategoryOrderList(false): no default category, only game-bound ones.
     */
    @Override
    public List<GuildGameGroupCategory> getGameGroupCategoryOrderList() {
        return this.getGroupCategoryOrderList(false);
    }

    /**
     * Delegates to the database layer's updateAllMutedAsync with false. getAllGroupCategoryList
     * differs only by passing true.
     */
    @Override
    public void getGameGroupCategoryList(ResultCallback callback) {
        this.groupManager.updateAllMutedAsync(callback, false);
    }

    @Override
    public void getAllGroupCategoryList(ResultCallback callback) {
        this.groupManager.updateAllMutedAsync(callback, true);
    }

    /**
     * Loads groups through the database layer, and the result goes to rspHandler.
     */
    @Override
    public void getMyGroups(ResultCallback rspHandler) {
        this.groupManager.loadAllGroups(rspHandler);
    }

    /**
     * A null message is sent as an empty reason. The group id is narrowed to int, so values
     * outside int range lose their high bits. The reply (87) reaches onApplyJoinGroup.
     */
    @Override
    public void applyJoinGroup(long groupId, String message, ResultCallback callback) {
        Log.i(this.className, "guild applyJoinGroup " + groupId);
        if (message == null) {
            message = "";
        }

        ApplyJoinGroupRequest request = this.getProtoReq(ApplyJoinGroupRequest.class);
        request.groupId = (int) groupId;
        request.reason = message;
        this.sendRequest(87, request, callback);
    }

    /**
     * Sends command 88. onHandleJoinGroup notifies member-list listeners only when the reply says
     * the application was accepted.
     */
    @Override
    public void handleApplyJoinGroup(String account, long applyId, boolean agree, ResultCallback rspHandler) {
        Log.i(this.className, "guild agreeApplyJoinGroup " + account + " applyId " + applyId + " agree " + agree);
        HandleJoinGroupRequest request = this.getProtoReq(HandleJoinGroupRequest.class);
        request.account = account;
        request.applyId = (int) applyId;
        request.agree = agree;
        this.sendRequest(88, request, rspHandler);
    }

    /**
     * The group id travels in the request's type field, and each uid is narrowed with intValue. An
     * empty list sends an empty array, and uidList must not be null. The reply (89) reaches
     * onAddGroupMember, which only notifies listeners.
     */
    @Override
    public void addGroupMember(long groupId, List<Long> uidList, ResultCallback rspHandler) {
        Log.i(this.className, "guild addGroupMembers " + groupId + " uidList " + uidList);
        IntIdRequest request = this.getProtoReq(IntIdRequest.class);
        request.type = (int) groupId;
        request.ids = new int[uidList.size()];

        for (int i = 0; i < uidList.size(); ++i) {
            request.ids[i] = uidList.get(i).intValue();
        }

        this.sendRequest(89, request, rspHandler);
    }

    /**
     * Sends command 60 with the guild id, group id and int uids. On success onAddGroupAdmin
     * updates the cached admin set. It also registers guild-wide admin records, but only for
     * GuildGroupMemberInfo objects attached to the callback as a List, so callers wanting
     * GuildService updated must attach them.
     */
    @Override
    public void addGroupAdmin(long groupId, List<Long> uidList, ResultCallback callback) {
        Log.i(this.className, "guild addGroupAdmin " + uidList);
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        AddGroupAdminRequest request = this.getProtoReq(AddGroupAdminRequest.class);
        request.guildId = (int) guildService.getMyGuildId();
        request.groupId = (int) groupId;
        request.uids = new int[uidList.size()];

        for (int i = 0; i < uidList.size(); ++i) {
            request.uids[i] = uidList.get(i).intValue();
        }

        this.sendRequest(60, request, callback);
    }

    /**
     * Sends command 71 with the same fields as addGroupAdmin. onDeleteGroupAdmin removes the uids
     * from the cache and from GuildService's admin records.
     */
    @Override
    public void deleteGroupAdmin(long groupId, List<Long> uidList, ResultCallback rspHandler) {
        Log.i(this.className, "guild deleteGroupAdmin " + uidList);
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        DeleteGroupAdminRequest request = this.getProtoReq(DeleteGroupAdminRequest.class);
        request.guildId = (int) guildService.getMyGuildId();
        request.groupId = (int) groupId;
        request.uids = new int[uidList.size()];

        for (int i = 0; i < uidList.size(); ++i) {
            request.uids[i] = uidList.get(i).intValue();
        }

        this.sendRequest(71, request, rspHandler);
    }

    /**
     * Sends command 61 with uids. muteGroupMemberByAccount sends the same command with accounts,
     * and both replies reach onMuteGroupMember.
     */
    @Override
    public void muteGroupMember(long groupId, List<Long> uidList, ResultCallback rspHandler) {
        Log.i(this.className, "guild muteGroupMember " + uidList);
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        MuteMemberRequest request = this.getProtoReq(MuteMemberRequest.class);
        request.guildId = (int) guildService.getMyGuildId();
        request.groupId = (int) groupId;
        request.uids = new int[uidList.size()];

        for (int i = 0; i < uidList.size(); ++i) {
            request.uids[i] = uidList.get(i).intValue();
        }

        this.sendRequest(61, request, rspHandler);
    }

    /**
     * Sends command 72 with uids. The account variant shares the command, and onUnmuteGroupMember
     * handles both.
     */
    @Override
    public void unmuteGroupMember(long groupId, List<Long> uidList, ResultCallback rspHandler) {
        Log.i(this.className, "guild unmuteGroupMember " + uidList);
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        UnmuteMemberRequest request = this.getProtoReq(UnmuteMemberRequest.class);
        request.guildId = (int) guildService.getMyGuildId();
        request.groupId = (int) groupId;
        request.uids = new int[uidList.size()];

        for (int i = 0; i < uidList.size(); ++i) {
            request.uids[i] = uidList.get(i).intValue();
        }

        this.sendRequest(72, request, rspHandler);
    }

    /**
     * Uses the cached sorted member list when one exists and hands the callback only the members
     * flagged isMuted. With no cache it requests the first 50 members and wraps the caller's
     * callback in MutedMembersCallback.
     */
    public void getMutedGroupMembers(long groupId, ResultCallback callback) {
        List<GuildGroupMemberInfo> members = this.getMemberList(groupId);
        if (members == null) {
            this.requestMemberList(groupId, new MutedMembersCallback(this, this, callback));
        } else {
            this.selectMutedMembersAndInvokeSuccess(members, callback);
        }

    }

    // 5 chairman, 4 guild admin, 3 group owner, 2 group admin, 1 member, 0 group unknown
    @Override
    public int getMemberGroupRole(String groupAccount, String memberAccount) {
        // Guild rank is checked before the group is looked up, so a chairman gets 5 and a guild
        // admin gets 4 even for an unknown group. Otherwise an unknown group gives 0. A member
        // with no owner or admin record in GuildService gets 1 even if the group lists them.
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        if (guildService.isChairman(memberAccount)) {
            return 5;
        } else if (guildService.isGuildAdmin(memberAccount)) {
            return 4;
        } else {
            GuildGroupInfo guildGroupInfo = this.getGroupInfoByAccount(groupAccount);
            if (guildGroupInfo == null) {
                return 0;
            } else {
                GuildMemberInfo memberInfo = guildService.getGuildGroupOwnerOrAdmin(memberAccount);
                // For example, with keeperUid 42 and adminUids {7}: recorded uid 42 gives 3, uid 7
                // gives 2, and any other recorded uid gives 1. adminUids must be non-null when the
                // keeper check fails.
                return memberInfo == null ? 1 : (memberInfo.uid == guildGroupInfo.keeperUid ? 3 : (guildGroupInfo.adminUids.contains(Long.valueOf(memberInfo.uid)) ? 2 : 1));
            }
        }
    }

    /**
     * Reuses TimedRequest, with pageNumber carrying the guild id and timeoutMillis carrying the
     * group id, both narrowed to int. The reply (55) reaches onGroupDismiss, which on success
     * removes the group from both the cache and the database.
     */
    @Override
    public void dismissGroup(long groupId, ResultCallback rspHandler) {
        Log.i(this.className, "dismissGroup " + groupId);
        TimedRequest request = this.getProtoReq(TimedRequest.class);
        request.pageNumber = (int) ManagerProxy.getManager(GuildService.class).getMyGuildId();
        request.timeoutMillis = (int) groupId;
        this.sendRequest(55, request, rspHandler);
    }

    /**
     * Sends command 159. On success onSetMsgOption writes the option into the cached group and
     * into the database.
     */
    @Override
    public void setGroupMessageOption(long groupId, int option, ResultCallback rspHandler) {
        Log.i(this.className, "setGroupMessageOption groupId " + groupId + " option " + option);
        SetMsgOptionRequest request = this.getProtoReq(SetMsgOptionRequest.class);
        request.groupId = (int) groupId;
        request.option = option;
        this.sendRequest(159, request, rspHandler);
    }

    /**
     * Flattens the categories, in the given order, into one list of group ids and skips the
     * default category (game id 0). For example, categories game 0 {1}, game 5 {4, 2} and game 3
     * {6} send [4, 2, 6], assuming each category returns its ids in that order.
     */
    @Override
    public void modifyGameGroupOrderByCategory(List<GuildGameGroupCategory> categoryList, ResultCallback callback) {
        List<Integer> guildGroupIds = new ArrayList<>();
        Iterator<GuildGameGroupCategory> iterator = categoryList.iterator();

        while (iterator.hasNext()) {
            GuildGameGroupCategory category = iterator.next();
            if (category.getGameId() != 0) {
                guildGroupIds.addAll(category.getGuildGroupIds());
            }
        }

        this.modifyGameGroupOrder(guildGroupIds, callback);
    }

    /**
     * Copies the ids into the int indices array of a BatchRequest4 and sends command 169. The
     * reply reaches onModifyGameGroupOrder.
     */
    public void modifyGameGroupOrder(List<Integer> groupIndex, ResultCallback extra) {
        Log.i(this.className, "modifyGuildGroupOrder groupIds size " + groupIndex.size());
        BatchRequest4 bathReq = this.getProtoReq(BatchRequest4.class);
        bathReq.indices = new int[groupIndex.size()];

        for (int i = 0; i < groupIndex.size(); ++i) {
            bathReq.indices[i] = groupIndex.get(i).intValue();
        }

        this.sendRequest(169, bathReq, extra);
    }

    /**
     * On success the reply's gameIds, in server order, are wrapped as GroupOrder entries and saved
     * through GuildService as the guild's game group order. The callback receives the code either
     * way. When parsing yields null, nothing further happens here.
     */
    private void onModifyGameGroupOrder(byte[] data, ResultCallback extra) {
        Log.i(this.className, "onModifyGameGroupOrder");
        ModifyGameGroupOrderResponse resp = parseRespData(ModifyGameGroupOrderResponse.class, data, extra);
        if (resp != null) {
            int code = resp.header.code;
            if (code == 0) {
                List<GroupOrder> orderList = new ArrayList<>();

                for (int i = 0; i < resp.gameIds.length; ++i) {
                    orderList.add(new GroupOrder(resp.gameIds[i]));
                }

                ManagerProxy.getManager(GuildService.class).saveMyGameGroupOrder(orderList);
            }

            if (extra != null) {
                extra.onResult(code, resp.header.message);
            }
        }

    }

    /**
     * Reports code 0 with the muted subset. A null callback means nothing is done.
     */
    final void selectMutedMembersAndInvokeSuccess(List<GuildGroupMemberInfo> members, ResultCallback callback) {
        if (callback != null) {
            callback.onResult(0, null, this.selectMutedMembersFromAll(members));
        }

    }

    /**
     * Keeps non-null members with isMuted set, in list order. A null list gives an empty list,
     * never null.
     */
    private List<GuildGroupMemberInfo> selectMutedMembersFromAll(List<GuildGroupMemberInfo> members) {
        List<GuildGroupMemberInfo> mutedMembers = new ArrayList<>();
        if (members != null) {
            for (int i = 0; i < members.size(); ++i) {
                GuildGroupMemberInfo memberInfo = members.get(i);
                if (memberInfo != null && memberInfo.isMuted) {
                    mutedMembers.add(memberInfo);
                }
            }
        }

        return mutedMembers;
    }

    /**
     * Keeps only game-type groups whose keeperUid is 0 or less, then sorts them with
     * groupComparator.
     */
    @Override
    public List<GuildGroupInfo> getGuildGroupsThatHaveNoOwners() {
        List<GuildGroupInfo> result = this.groupCache.getAllGroupsAsList();
        Iterator<GuildGroupInfo> iterator = result.iterator();

        while (iterator.hasNext()) {
            GuildGroupInfo next = iterator.next();
            // The continue keeps the group. Every other path falls through to iterator.remove, so
            // non-game groups are dropped whatever their keeper.
            if (next.keeperUid <= 0L && next.groupType == GuildGroupInfo.GROUP_TYPE_GAME) {
                continue;
            }
            iterator.remove();
        }

        Collections.sort(result, this.groupComparator);
        return result;
    }

    /**
     * The complement of getGuildGroupsThatHaveNoOwners among game groups: keeperUid above 0.
     * Non-game groups are again dropped.
     */
    @Override
    public List<GuildGroupInfo> getGuildGroupsThatHaveOwners() {
        List<GuildGroupInfo> result = this.groupCache.getAllGroupsAsList();
        Iterator<GuildGroupInfo> iterator = result.iterator();

        while (iterator.hasNext()) {
            GuildGroupInfo next = iterator.next();
            if (next.keeperUid > 0L && next.groupType == GuildGroupInfo.GROUP_TYPE_GAME) {
                continue;
            }
            iterator.remove();
        }

        Collections.sort(result, this.groupComparator);
        return result;
    }

    /**
     * A blank key returns a new empty list without touching the database. Otherwise the trimmed
     * key is searched.
     */
    @Override
    public List<GuildGroupInfo> searchGuildGroup(String key) {
        return StringUtils.isBlank(key) ? new ArrayList<>() : this.groupManager.searchGroups(key.trim());
    }

    /**
     * An empty or null key answers at once with -100004 and an empty message, and no request is
     * sent. Otherwise it asks for up to 50 matches from offset 0 on command 351. The reply then
     * goes through onGetGroupMemberList like an ordinary page, so whether it replaces the cached
     * list depends on the reply's flag.
     */
    @Override
    public void searchGuildGroupMember(long groupId, String key, ResultCallback rspHandler) {
        if (TextUtils.isEmpty(key)) {
            if (rspHandler != null) {
                rspHandler.onResult(-100004, "");
            }
        } else {
            Log.i(this.className, "guild search group Member List " + groupId);
            GuildService guildService = ManagerProxy.getManager(GuildService.class);
            GuildGroupMemberListRequest request = this.getProtoReq(GuildGroupMemberListRequest.class);
            request.guildId = (int) guildService.getMyGuildId();
            request.groupId = (int) groupId;
            request.offset = 0;
            request.count = 50;
            request.keyword = key;
            this.sendRequest(351, request, rspHandler);
        }

    }

    /**
     * Sends command 58. onQuitGroup removes the group's contact entry on success.
     */
    @Override
    public void quitGroup(long groupId, ResultCallback rspHandler) {
        Log.i(this.className, "guild quitGroup " + groupId);
        QuitGroupRequest request = this.getProtoReq(QuitGroupRequest.class);
        request.groupId = (int) groupId;
        this.sendRequest(58, request, rspHandler);
    }

    /**
     * Cache-only read. getMutedGroupMembers treats a null result as not loaded yet and fetches
     * from the server.
     */
    @Override
    public List<GuildGroupMemberInfo> getMemberList(long groupId) {
        return this.groupCache.getMembersSorted(groupId);
    }

    /**
     * First page: offset 0, 50 members.
     */
    @Override
    public void requestMemberList(long groupId, ResultCallback callback) {
        this.requestMemberList(groupId, 0, 50, callback);
    }

    /**
     * Sends command 351 with the guild id, group id, offset and count. onGetGroupMemberList sorts
     * the page and may cache it.
     */
    @Override
    public void requestMemberList(long groupId, int off, int count, ResultCallback callback) {
        Log.i(this.className, "guild requestMemberListV2 " + groupId);
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        GuildGroupMemberListRequest request = this.getProtoReq(GuildGroupMemberListRequest.class);
        request.guildId = (int) guildService.getMyGuildId();
        request.groupId = (int) groupId;
        request.offset = off;
        request.count = count;
        this.sendRequest(351, request, callback);
    }

    /**
     * Always returns null without any lookup. The uid overload below reads the member cache.
     */
    @Override
    @Deprecated
    public GuildGroupMemberInfo getMemberInfo(String groupAccount, String groupMemberAccount) {
        Log.d(this.className, "old get member info , ret null");
        return null;
    }

    /**
     * Turns the group account into a group id with AccountUtils and reads only the cache. A miss
     * is logged and returns null without sending a request. requestMemberInfo fetches a missing
     * member.
     */
    @Override
    public GuildGroupMemberInfo getMemberInfo(String groupAccount, long groupMemberUid) {
        GuildGroupMemberInfo next = this.groupCache.getMember(AccountUtils.getGroupId(groupAccount), groupMemberUid);
        if (next == null) {
            Log.d(this.className, "no member info group account" + groupAccount + " account " + groupMemberUid + ", cache not hit");
        }

        return next;
    }

    /**
     * Sends command 353 by uid. On success onGetMemberInfo caches the member under the reply's
     * group id.
     */
    public void requestMemberInfo(long groupId, long uid, ResultCallback callback) {
        Log.i(this.className, "guild requestMemberInfo groupId " + groupId + " uid " + uid);
        MemberInfoRequest request = this.getProtoReq(MemberInfoRequest.class);
        request.groupId = (int) groupId;
        request.uid = (int) uid;
        this.sendRequest(353, request, callback);
    }

    /**
     * Same command as the uid form. Here uid is set to 0 and the account identifies the member.
     */
    @Override
    public void requestMemberInfo(long groupId, String account, ResultCallback callback) {
        Log.i(this.className, "guild requestMemberInfo groupId " + groupId + " acc " + account);
        MemberInfoRequest request = this.getProtoReq(MemberInfoRequest.class);
        request.groupId = (int) groupId;
        request.account = account;
        request.uid = 0;
        this.sendRequest(353, request, callback);
    }

    /**
     * Read-through lookup. A cache miss queries the database by account, and a found row is put
     * into the cache for later calls. A group missing from both returns null and is queried again
     * on the next call.
     */
    @Override
    public GuildGroupInfo getGroupInfoByAccount(String groupAccount) {
        GuildGroupInfo guildGroupInfo = this.groupCache.getGroupByAccount(groupAccount);
        if (guildGroupInfo == null) {
            Log.d(this.className, "getGroupInfoByAccount " + groupAccount + " cache not hit");
            guildGroupInfo = this.groupManager.queryByAccount(groupAccount);
            if (guildGroupInfo != null) {
                this.groupCache.putGroupByAccount(groupAccount, guildGroupInfo);
            }
        }

        return guildGroupInfo;
    }

    /**
     * Returns the first game in the guild's full game list whose id matches the group's game id.
     * Returns null when the group is unknown, the list is null, or no game matches.
     */
    @Override
    public Game getGroupGameByAccount(String groupAccount) {
        GuildGroupInfo guildGroupInfo = this.getGroupInfoByAccount(groupAccount);
        if (guildGroupInfo != null) {
            List<Game> gameList = ManagerProxy.getManager(GuildGameService.class).getMyAllGuildGameList();
            if (gameList != null) {
                Iterator<Game> iterator = gameList.iterator();

                while (iterator.hasNext()) {
                    Game game = iterator.next();
                    if (game.gameID == guildGroupInfo.gameId) {
                        return game;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Stores the current time as the group's use time in the database only.
     */
    public void useGroup(String groupAccount) {
        this.groupManager.updateUseTime(groupAccount, System.currentTimeMillis());
    }

    /**
     * Sends command 86. On success onSetGroupOwner updates the cached keeper, the database and the
     * owner record in GuildService.
     */
    @Override
    public void setGroupOwner(long groupId, long uid, ResultCallback rspHandler) {
        Log.i(this.className, "guild setGroupOwner groupId " + groupId + " uid " + uid);
        SetGroupOwnerRequest request = this.getProtoReq(SetGroupOwnerRequest.class);
        request.groupId = (int) groupId;
        request.uid = (int) uid;
        this.sendRequest(86, request, rspHandler);
    }

    /**
     * Sends command 115. On success onDeleteGroupOwner sets the keeper to 0 and drops the owner
     * record.
     */
    @Override
    public void deleteGroupOwner(long groupId, long uid, ResultCallback rspHandler) {
        Log.i(this.className, "guild deleteGroupOwner groupId " + groupId + " uid " + uid);
        DeleteGroupOwnerRequest request = this.getProtoReq(DeleteGroupOwnerRequest.class);
        request.groupId = (int) groupId;
        request.uid = (int) uid;
        this.sendRequest(115, request, rspHandler);
    }

    /**
     * Sends command 96. On success onModifyGroupName writes the new name through groupManager.
     */
    @Override
    public void modifyGroupName(long groupId, String name, ResultCallback rspHandler) {
        Log.i(this.className, "guild modifyGroupName groupId " + groupId + " name " + name);
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        ModifyGroupNameRequest request = this.getProtoReq(ModifyGroupNameRequest.class);
        request.groupId = (int) groupId;
        request.guildId = (int) guildService.getMyGuildId();
        request.name = name;
        this.sendRequest(96, request, rspHandler);
    }

    /**
     * Sends command 98. On success onModifyGroupVerify writes the verify value through
     * groupManager.
     */
    @Override
    public void modifyGroupVerify(long groupId, int verify, ResultCallback rspHandler) {
        Log.i(this.className, "guild modifyGroupVerify groupId " + groupId + " verify " + verify);
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        ModifyGroupVerifyRequest request = this.getProtoReq(ModifyGroupVerifyRequest.class);
        request.groupId = (int) groupId;
        request.guildId = (int) guildService.getMyGuildId();
        request.verify = verify;
        this.sendRequest(98, request, rspHandler);
    }

    /**
     * Both counts come from database queries, not from the cache.
     */
    public int getGuildGroupOwnerCount() {
        return this.groupManager.getKeeperGroupCount();
    }

    public int getGuildGroupAdminCount() {
        return this.groupManager.getTotalAdminCount();
    }

    /**
     * Counted from the cache by getOtherGroupCount.
     */
    @Override
    public int getGuildChildGroupCount() {
        return this.groupCache.getOtherGroupCount();
    }

    /**
     * True only when GuildService has an owner-or-admin record for the uid whose managed group
     * list is non-null and non-empty.
     */
    @Override
    public boolean isAdminOfAGuildGroup(long uid) {
        GuildMemberInfo memberInfo = ManagerProxy.getManager(GuildService.class).getGuildGroupOwnerOrAdmin(uid);
        return memberInfo != null && memberInfo.managedGuildGroupList != null && !memberInfo.managedGuildGroupList.isEmpty();
    }

    /**
     * True only when that record's owned group list is non-null and non-empty.
     */
    @Override
    public boolean isOwnerOfAGuildGroup(long uid) {
        GuildMemberInfo memberInfo = ManagerProxy.getManager(GuildService.class).getGuildGroupOwnerOrAdmin(uid);
        return memberInfo != null && memberInfo.ownedGuildGroupList != null && !memberInfo.ownedGuildGroupList.isEmpty();
    }

    /**
     * Cache lookup by group id. An uncached group gives false, and adminUids must be non-null for
     * a cached group.
     */
    public boolean isAdminOfThisGuildGroup(long groupId, long uid) {
        GuildGroupInfo groupInfo = this.groupCache.getGroupById(groupId);
        return groupInfo == null ? false : groupInfo.adminUids.contains(Long.valueOf(uid));
    }

    /**
     * An uncached group gives false. Otherwise the result is true only when the uid equals the
     * cached keeperUid.
     */
    public boolean isOwnerOfThisGuildGroup(long groupId, long uid) {
        GuildGroupInfo groupInfo = this.groupCache.getGroupById(groupId);
        return groupInfo != null && groupInfo.keeperUid == uid;
    }

    /**
     * Sends command 202. On success onRequestGuildGroupMuteList replaces the cached muted-uid set
     * with the server's list.
     */
    @Override
    public void requestGuildGroupMuteList(long groupId, ResultCallback callback) {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        int guildId = (int) guildService.getMyGuildId();
        Log.i(this.className, "requestGuildGroupMuteList: " + guildId + " " + groupId);
        MuteListRequest request = this.getProtoReq(MuteListRequest.class);
        request.guildId = guildId;
        request.groupId = (int) groupId;
        this.sendRequest(202, request, callback);
    }

    /**
     * The cached set is replaced only on success with uids present. The callback always gets the
     * code, message, guild id, group id and uid list, which stays empty on failure.
     */
    private void onRequestGuildGroupMuteList(byte[] data, ResultCallback handler) {
        MutedListResponse resp = parseRespData(MutedListResponse.class, data, handler);
        if (resp != null) {
            List<Long> ids = new ArrayList<>();

            if (resp.header.code == 0 && resp.uids != null) {
                for (int i = 0; i < resp.uids.length; ++i) {
                    ids.add(Long.valueOf(resp.uids[i]));
                }

                this.groupCache.setIds(resp.groupId, ids);
            }

            if (handler != null) {
                handler.onResult(resp.header.code, resp.header.message, resp.guildId, resp.groupId, ids);
            }
        }

    }

    /**
     * Sends command 355. The reply is converted into member objects for the callback and not
     * cached.
     */
    @Override
    public void requestGuildGroupMuteMemberList(long groupId, ResultCallback callback) {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        int guildId = (int) guildService.getMyGuildId();
        Log.i(this.className, "requestGuildGroupMuteMemberList: " + guildId + " " + groupId);
        MuteMemberListRequest request = this.getProtoReq(MuteMemberListRequest.class);
        request.guildId = guildId;
        request.groupId = (int) groupId;
        this.sendRequest(355, request, callback);
    }

    /**
     * Builds one GuildGroupMemberInfo per reply member and needs resp.members to be non-null. No
     * cache or database is written.
     */
    private void onRequestGuildGroupMuteMemberList(byte[] data, ResultCallback handler) {
        MuteMemberListResponse resp = this.parseRespData(MuteMemberListResponse.class, data, handler);
        if (resp != null) {
            List<GuildGroupMemberInfo> members = new ArrayList<>();

            for (ResponseEnvelope2 member : resp.members) {
                members.add(new GuildGroupMemberInfo(member));
            }

            if (handler != null) {
                handler.onResult(resp.header.code, resp.header.message, resp.guildId, resp.groupId, members);
            }
        }

    }

    /**
     * Returns the cached muted-uid set for the group id narrowed to int.
     */
    @Override
    public Set<Long> getGuildGroupMuteSet(long groupId) {
        return this.groupCache.getIds((int) groupId);
    }

    /**
     * Sends command 61 with accounts instead of uids, so the reply reaches onMuteGroupMember like
     * the uid form.
     */
    @Override
    public void muteGroupMemberByAccount(long groupId, List<String> accounts, ResultCallback rspHandler) {
        Log.i(this.className, "muteGroupMemberByAccount " + groupId);
        MuteMemberRequest request = this.getProtoReq(MuteMemberRequest.class);
        request.guildId = (int) ManagerProxy.getManager(GuildService.class).getMyGuildId();
        request.groupId = (int) groupId;
        String[] accountsArr = new String[accounts.size()];

        for (int i = 0; i < accounts.size(); ++i) {
            accountsArr[i] = accounts.get(i);
        }

        request.accounts = accountsArr;
        this.sendRequest(61, request, rspHandler);
    }

    /**
     * Sends command 72 with accounts, and the reply reaches onUnmuteGroupMember.
     */
    @Override
    public void unmuteGroupMemberByAccount(long groupId, List<String> accounts, ResultCallback extra) {
        Log.i(this.className, "unmuteGroupMemberByAccount " + groupId);
        UnmuteMemberRequest request = this.getProtoReq(UnmuteMemberRequest.class);
        request.guildId = (int) ManagerProxy.getManager(GuildService.class).getMyGuildId();
        request.groupId = (int) groupId;
        String[] accountsArr = new String[accounts.size()];

        for (int i = 0; i < accounts.size(); ++i) {
            accountsArr[i] = accounts.get(i);
        }

        request.accounts = accountsArr;
        this.sendRequest(72, request, extra);
    }

    /**
     * Sends command 90 with uids narrowed to int. onDeleteGroupMember removes each uid's member
     * and mute entry from the cache.
     */
    @Override
    public void deleteGroupMemberByUid(long groupId, List<Long> uids, ResultCallback callback) {
        Log.i(this.className, "deleteGroupMemberByUid " + groupId);
        DeleteGroupMemberRequest request = this.getProtoReq(DeleteGroupMemberRequest.class);
        request.groupId = (int) groupId;
        int[] uidsArr = new int[uids.size()];

        for (int i = 0; i < uids.size(); ++i) {
            uidsArr[i] = uids.get(i).intValue();
        }

        request.uids = uidsArr;
        this.sendRequest(90, request, callback);
    }

    /**
     * Sends command 90 with accounts. onDeleteGroupMember then drops the group's whole member
     * cache, because accounts cannot be matched there.
     */
    @Override
    public void deleteGroupMemberByAccount(long groupId, List<String> accounts, ResultCallback callback) {
        Log.i(this.className, "deleteGroupMemberByAccount " + groupId);
        DeleteGroupMemberRequest request = this.getProtoReq(DeleteGroupMemberRequest.class);
        request.groupId = (int) groupId;
        String[] accountsArr = new String[accounts.size()];

        for (int i = 0; i < accounts.size(); ++i) {
            accountsArr[i] = accounts.get(i);
        }

        request.accounts = accountsArr;
        this.sendRequest(90, request, callback);
    }

    /**
     * The command number used in sendRequest selects the case. For example, a muteGroupMember
     * request (61) lands in onMuteGroupMember. Commands without a case are ignored.
     */
    @Override
    protected void onResp(int cmd, byte[] header, byte[] data, ResultCallback handler) {
        switch (cmd) {
            case 87:
                this.onApplyJoinGroup(data, handler);
                break;
            case 58:
                this.onQuitGroup(data, handler);
                break;
            case 55:
                this.onGroupDismiss(data, handler);
                break;
            case 88:
                this.onHandleJoinGroup(data, handler);
                break;
            case 54:
                this.onCreateGameGroup(data, handler);
                break;
            case 60:
                this.onAddGroupAdmin(data, handler);
                break;
            case 71:
                this.onDeleteGroupAdmin(data, handler);
                break;
            case 61:
                this.onMuteGroupMember(data, handler);
                break;
            case 72:
                this.onUnmuteGroupMember(data, handler);
                break;
            case 89:
                this.onAddGroupMember(data, handler);
                break;
            case 90:
                this.onDeleteGroupMember(data, handler);
                break;
            case 353:
                this.onGetMemberInfo(data, handler);
                break;
            case 351:
                this.onGetGroupMemberList(data, handler);
                break;
            case 86:
                this.onSetGroupOwner(data, handler);
                break;
            case 115:
                this.onDeleteGroupOwner(data, handler);
                break;
            case 96:
                this.onModifyGroupName(data, handler);
                break;
            case 98:
                this.onModifyGroupVerify(data, handler);
                break;
            case 106:
                this.onGuildGroupSetIsAllMuted(data, handler);
                break;
            case 202:
                this.onRequestGuildGroupMuteList(data, handler);
                break;
            case 355:
                this.onRequestGuildGroupMuteMemberList(data, handler);
                break;
            case 159:
                this.onSetMsgOption(data, handler);
                break;
            case 169:
                this.onModifyGameGroupOrder(data, handler);
                break;
            default:
                break;
        }

    }

    /**
     * On success the group leaves both the cache and the database. The callback gets the code and
     * message either way.
     */
    private void onGroupDismiss(byte[] data, ResultCallback rspHandler) {
        GuildGroupDismissResponse resp = parseRespData(GuildGroupDismissResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "onGroupDismiss " + resp.header.code);
            if (resp.header.code == 0) {
                this.groupCache.removeGroup(resp.groupId);
                this.groupManager.deleteGroupRows(resp.groupId);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    /**
     * Converts every member and sorts them by GuildGroupMemberInfo's natural order. The sorted
     * list goes to the callback, and on a non-zero code the callback gets an empty list.
     */
    private void onGetGroupMemberList(byte[] data, ResultCallback rspHandler) {
        GroupMemberListResponse resp = parseRespData(GroupMemberListResponse.class, data, rspHandler);
        if (resp != null) {
            int ret = resp.header.code;
            Log.i(this.className, " guild onGetGroupMemberList ret " + ret);
            List<GuildGroupMemberInfo> list = new ArrayList<>();
            if (ret == 0) {
                List<ResponseEnvelope2> memberList = Arrays.asList(resp.members);

                for (int i = 0; i < memberList.size(); ++i) {
                    ResponseEnvelope2 proto = memberList.get(i);
                    GuildGroupMemberInfo memberInfo = new GuildGroupMemberInfo(proto);
                    list.add(memberInfo);
                }

                Collections.sort(list);
                long groupId = resp.groupId;
                // only a complete first page replaces the cached member list
                if (list.size() > 0 && resp.flag == 0) {
                    this.groupCache.replaceMembers(groupId, list);
                }
            }

            if (rspHandler != null) {
                rspHandler.onResult(ret, resp.header.message, list);
            }
        }

    }

    /**
     * On success the cached group's admin set gains each uid, each cached member's role becomes 2,
     * and the set is saved. Then each GuildGroupMemberInfo in a List attachment becomes a
     * GuildMemberInfo managing this group and is stored in GuildService. Listeners are notified
     * before the callback runs.
     */
    private void onAddGroupAdmin(byte[] data, ResultCallback rspHandler) {
        AddGroupAdminResponse resp = parseRespData(AddGroupAdminResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onAddGroupAdmin " + resp.header.code);
            if (resp.header.code == 0) {
                GuildGroupInfo groupInfo = this.groupCache.getGroupById((long) resp.groupId);
                if (groupInfo != null) {
                    // Creating the set here lets the contains and add calls below run on groups
                    // that had no admins.
                    if (groupInfo.adminUids == null) {
                        groupInfo.adminUids = new HashSet<>();
                    }
                    if (resp.uids != null) {
                        for (int uid : resp.uids) {
                            if (!groupInfo.adminUids.contains((long) uid)) {
                                groupInfo.adminUids.add((long) uid);
                            }

                            GuildGroupMemberInfo memberInfo = this.groupCache.getMember(resp.groupId, uid);
                            if (memberInfo != null) {
                                memberInfo.role = 2;
                            }
                        }
                    }

                    this.groupManager.updateAdmins(groupInfo);
                }

                if (rspHandler != null && rspHandler.getAttach() != null && rspHandler.getAttach() instanceof List) {
                    MyGuildDetailInfo myGuildDetailInfo = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
                    if (myGuildDetailInfo != null) {
                        for (Object object : (List) rspHandler.getAttach()) {
                            if (object instanceof GuildGroupMemberInfo) {
                                GuildGroupMemberInfo memberInfo = (GuildGroupMemberInfo) object;
                                String groupAccount;
                                // The account form follows the group kind: the guild's own group
                                // gets the guild-group form, and any other group gets the
                                // game-group form.
                                if (myGuildDetailInfo.guildGroupId == resp.groupId) {
                                    groupAccount = AccountUtils.toGuildGroupAccount(resp.groupId);
                                } else {
                                    groupAccount = AccountUtils.toGameGroupAccount(resp.groupId);
                                }

                                GuildMemberInfo newMemberInfo = new GuildMemberInfo(memberInfo);
                                newMemberInfo.managedGuildGroupList.add(groupAccount);
                                ManagerProxy.getManager(GuildService.class).putGuildGroupOwnerOrAdminInternal(newMemberInfo);
                            }
                        }
                    }
                }

                this.notifyMemberListChange(resp.groupId);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    /**
     * On success, removes each uid from the cached admin set, sets cached members to role 1, and
     * saves the set. It then drops GuildService's admin records and notifies listeners. When the
     * cached set was null it is only created, empty, and saved.
     */
    private void onDeleteGroupAdmin(byte[] data, ResultCallback rspHandler) {
        DeleteGroupAdminResponse resp = parseRespData(DeleteGroupAdminResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onDeleteGroupAdmin " + resp.header.code);
            if (resp.header.code == 0) {
                GuildGroupInfo groupInfo = this.groupCache.getGroupById((long) resp.groupId);
                if (groupInfo != null) {
                    if (groupInfo.adminUids == null) {
                        groupInfo.adminUids = new HashSet<>();
                    } else if (resp.uids != null) {
                        for (int uid : resp.uids) {
                            groupInfo.adminUids.remove((long) uid);
                            GuildGroupMemberInfo memberInfo = this.groupCache.getMember(resp.groupId, uid);
                            if (memberInfo != null) {
                                memberInfo.role = 1;
                            }
                        }
                    }

                    this.groupManager.updateAdmins(groupInfo);
                }
            }

            // GuildService is updated even when the group is not cached, but only when the reply
            // carries at least one uid.
            if (resp.header.code == 0 && resp.uids != null && resp.uids.length > 0) {
                ManagerProxy.getManager(GuildService.class).removeGuildGroupAdminInternal(resp.groupId, resp.uids);
            }

            if (resp.header.code == 0) {
                this.notifyMemberListChange(resp.groupId);
            }
            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    /**
     * On success, member mute flags change through onFlagsChanged, with false here and true for
     * unmute, only when the reply's guild matches guildId. The muted-id set and listeners are
     * updated for any guild. The callback gets the muted uids as Longs, empty on failure or when
     * the reply carries no uids.
     */
    private void onMuteGroupMember(byte[] data, ResultCallback rspHandler) {
        MuteMemberResponse resp = parseRespData(MuteMemberResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onMuteGroupMember " + resp.header.code);
            List<Long> uidList = new ArrayList<>();
            if (resp.header.code == 0) {
                if (resp.guildId == this.guildId) {
                    this.groupCache.onFlagsChanged(false, resp.groupId, resp.uids);
                }

                if (resp.uids != null) {
                    Long[] mutedUids = new Long[resp.uids.length];

                    for (int i = 0; i < resp.uids.length; ++i) {
                        mutedUids[i] = (long) resp.uids[i];
                    }

                    Collections.addAll(uidList, mutedUids);
                    this.groupCache.addIds(resp.groupId, mutedUids);
                }

                this.notifyMemberListChange(resp.groupId);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message, uidList);
            }
        }

    }

    /**
     * Mirror of onMuteGroupMember. Flags change only for the current guild, the uids leave the
     * muted set, and the callback gets the unmuted uids, empty on failure.
     */
    private void onUnmuteGroupMember(byte[] data, ResultCallback rspHandler) {
        UnmuteMemberResponse resp = parseRespData(UnmuteMemberResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onUnmuteGroupMember " + resp.header.code);
            List<Long> uidList = new ArrayList<>();
            if (resp.header.code == 0) {
                if (resp.guildId == this.guildId) {
                    this.groupCache.onFlagsChanged(true, resp.groupId, resp.uids);
                }

                if (resp.uids != null) {
                    this.groupCache.removeIds(resp.groupId, resp.uids);

                    for (int uid : resp.uids) {
                        uidList.add(Long.valueOf(uid));
                    }
                }

                this.notifyMemberListChange(resp.groupId);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message, uidList);
            }
        }

    }

    /**
     * Broadcasts onGroupMemberListChange with the group id. Every handler here calls it only after
     * a successful reply.
     */
    private void notifyMemberListChange(long groupId) {
        EventCenter.notifyClients(IGuildEvent.GuildGroupMemberListEvent.class, "onGroupMemberListChange", groupId);
    }

    /**
     * On success, requests the new group's first 50 members with no callback. That reply still
     * passes through onGetGroupMemberList, which can cache the page.
     */
    private void onCreateGameGroup(byte[] data, ResultCallback rspHandler) {
        CreateGroupResponse resp = this.parseRespData(CreateGroupResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "onCreateGameGroup " + resp.header.code);
            if (resp.header.code == 0) {
                Log.d(this.className, "request group members after created");
                this.requestMemberList(resp.groupId, null);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    private void onApplyJoinGroup(byte[] data, ResultCallback rspHandler) {
        ApplyJoinGroupResponse resp = parseRespData(ApplyJoinGroupResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onApplyJoinGroup " + resp.header.code);
            if (resp.header.code == 0) {
                GuildGroupInfo groupInfo = this.groupCache.getGroupById((long) resp.groupId);
                // without verification the join takes effect at once
                if (groupInfo != null && groupInfo.needVerify == GuildGroupInfo.GROUP_NO_VERIFY) {
                    switch (ManagerProxy.getManager(GuildService.class).getMyGuildRole()) {
                        case GuildMemberInfo.GUILD_ROLE_CHAIRMAN:
                            groupInfo.myRole = GuildGroupMemberInfo.GROUP_ROLE_GUILD_CHAIRMAN;
                            break;
                        case GuildMemberInfo.GUILD_ROLE_ADMIN:
                            groupInfo.myRole = GuildGroupMemberInfo.GROUP_ROLE_GUILD_ADMIN;
                            break;
                        default:
                            groupInfo.myRole = GuildGroupMemberInfo.GROUP_ROLE_MEMBER;
                            break;
                    }
                }
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    /**
     * Only an accepted application notifies member-list listeners. A rejection only reaches the
     * callback.
     */
    private void onHandleJoinGroup(byte[] data, ResultCallback rspHandler) {
        HandleJoinGroupResponse resp = parseRespData(HandleJoinGroupResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onHandleJoinGroup " + resp.header.code);
            if (resp.header.code == 0 && resp.accepted) {
                this.notifyMemberListChange(resp.groupId);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    /**
     * Changes no cache. The next member-list request picks up the added members, and listeners are
     * told to refresh.
     */
    private void onAddGroupMember(byte[] data, ResultCallback rspHandler) {
        AddGroupMemberResponse resp = parseRespData(AddGroupMemberResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onAddGroupMembers " + resp.header.code);
            if (resp.header.code == 0) {
                this.notifyMemberListChange(resp.groupId);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    /**
     * The callback gets the removed uids and accounts as lists, both empty on failure. Listeners
     * are notified after the cache changes.
     */
    private void onDeleteGroupMember(byte[] data, ResultCallback rspHandler) {
        DeleteGroupMemberResponse resp = parseRespData(DeleteGroupMemberResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onDeleteGroupMember " + resp.header.code);
            List<String> accounts = new ArrayList<>();
            List<Long> uids = new ArrayList<>();
            if (resp.header.code == 0) {
                if (resp.uids != null) {
                    for (int uid : resp.uids) {
                        long memberUid = uid;
                        // Each uid loses both its cached member entry and, below, its muted-set
                        // entry, so a re-added member does not come back muted.
                        this.groupCache.removeMember(resp.groupId, memberUid);
                        uids.add(Long.valueOf(memberUid));
                    }

                    this.groupCache.removeIds(resp.groupId, resp.uids);
                }

                if (resp.accounts != null) {
                    accounts.addAll(Arrays.asList(resp.accounts));
                }

                // members removed by account cannot be matched in the cache, so drop it
                if (!accounts.isEmpty()) {
                    this.groupCache.removeMemberCache(resp.groupId);
                }

                this.notifyMemberListChange(resp.groupId);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message, uids, accounts);
            }
        }

    }

    /**
     * Treats -511 like success, so the group's contact entry is removed in both cases. The account
     * is always built in the game-group form.
     */
    private void onQuitGroup(byte[] data, ResultCallback rspHandler) {
        QuitGroupResponse resp = parseRespData(QuitGroupResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onQuitGroup " + resp.header.code);
            int ret = resp.header.code;
            if (ret == 0 || ret == -511) {
                List<String> group = new ArrayList<>();
                String groupAccount = AccountUtils.toGameGroupAccount(resp.groupId);
                group.add(groupAccount);
                EventCenter.notifyClients(GenericContactEvent.ContactChange.class, "onContactRemove", group);
            }

            if (rspHandler != null) {
                rspHandler.onResult(ret, resp.header.message);
            }
        }

    }

    /**
     * On success the member is cached under the reply's group id, so getMemberInfo by uid hits
     * afterwards. On failure the callback gets a null member.
     */
    private void onGetMemberInfo(byte[] data, ResultCallback rspHandler) {
        MemberInfoResponse resp = parseRespData(MemberInfoResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onGetMemberInfo " + resp.header.code);
            GuildGroupMemberInfo memberInfo = null;
            if (resp.header.code == 0) {
                memberInfo = new GuildGroupMemberInfo(resp.member);
                this.groupCache.putMember(resp.groupId, memberInfo);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message, memberInfo);
            }
        }

    }

    /**
     * On success the cached keeper becomes the reply's uid and is saved, or an error is logged
     * when the group is not cached. If the new owner is a cached member, their role becomes 3 and
     * GuildService records them as owning this group, with the account form chosen as in
     * onAddGroupAdmin.
     */
    private void onSetGroupOwner(byte[] data, ResultCallback rspHandler) {
        SetGroupOwnerResponse resp = parseRespData(SetGroupOwnerResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onSetGroupOwner " + resp.header.code);
            if (resp.header.code == 0) {
                GuildGroupInfo groupInfo = this.groupCache.getGroupById((long) resp.groupId);
                if (groupInfo != null) {
                    groupInfo.keeperUid = resp.uid;
                    this.groupManager.updateKeeper(groupInfo);
                } else {
                    Log.e(this.className, "on set owner groupInfo null ! [%d]", Integer.valueOf(resp.groupId));
                }

                GuildGroupMemberInfo memberInfo = this.groupCache.getMember(resp.groupId, resp.uid);
                if (memberInfo != null) {
                    memberInfo.role = 3;
                    MyGuildDetailInfo myGuildDetailInfo = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
                    if (myGuildDetailInfo != null) {
                        String groupAccount;
                        if (myGuildDetailInfo.guildGroupId == resp.groupId) {
                            groupAccount = AccountUtils.toGuildGroupAccount(resp.groupId);
                        } else {
                            groupAccount = AccountUtils.toGameGroupAccount(resp.groupId);
                        }

                        GuildMemberInfo newMemberInfo = new GuildMemberInfo(memberInfo);
                        newMemberInfo.ownedGuildGroupList.add(groupAccount);
                        ManagerProxy.getManager(GuildService.class).putGuildGroupOwnerOrAdminInternal(newMemberInfo);
                    }
                }

                this.notifyMemberListChange(resp.groupId);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    /**
     * Setting keeperUid to 0 moves a game group into getGuildGroupsThatHaveNoOwners. The cached
     * member drops to role 1, and GuildService's owner record is removed even when the group is
     * not cached.
     */
    private void onDeleteGroupOwner(byte[] data, ResultCallback rspHandler) {
        DeleteGroupOwnerResponse resp = this.parseRespData(DeleteGroupOwnerResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onDeleteGroupOwner " + resp.header.code);
            if (resp.header.code == 0) {
                GuildGroupInfo groupInfo = this.groupCache.getGroupById((long) resp.groupId);
                if (groupInfo != null) {
                    groupInfo.keeperUid = 0L;
                    this.groupManager.updateKeeper(groupInfo);
                } else {
                    Log.e(this.className, "on del owner groupInfo null [%d]", Integer.valueOf(resp.groupId));
                }

                GuildGroupMemberInfo memberInfo = this.groupCache.getMember(resp.groupId, resp.uid);
                if (memberInfo != null) {
                    memberInfo.role = 1;
                }

                ManagerProxy.getManager(GuildService.class).removeGuildGroupOwnerInternal(resp.groupId, resp.uid);
                this.notifyMemberListChange(resp.groupId);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    /**
     * On success only the database row is renamed through groupManager.
     */
    private void onModifyGroupName(byte[] data, ResultCallback rspHandler) {
        ModifyGroupNameResponse resp = parseRespData(ModifyGroupNameResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onModifyGroupName " + resp.header.code);
            if (resp.header.code == 0) {
                this.groupManager.updateGroupName(resp.groupId, resp.name);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    /**
     * On success only the database row's verify value is updated through groupManager.
     */
    private void onModifyGroupVerify(byte[] data, ResultCallback rspHandler) {
        ModifyGroupVerifyResponse resp = parseRespData(ModifyGroupVerifyResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "guild onModifyGroupVerify " + resp.header.code);
            if (resp.header.code == 0) {
                this.groupManager.updateNeedVerify(resp.groupId, resp.verify);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    /**
     * Sends command 106 with the guild id, group id and the mute-all flag.
     */
    @Override
    public void groupSetAllMuted(long groupId, boolean toMute, ResultCallback callback) {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        SetAllMutedRequest request = this.getProtoReq(SetAllMutedRequest.class);
        request.guildId = (int) guildService.getMyGuildId();
        request.groupId = (int) groupId;
        request.muted = toMute;
        this.sendRequest(106, request, callback);
    }

    /**
     * On failure the callback gets 0, 0 and false in place of the reply's ids and flag. Nothing is
     * cached on either path.
     */
    public void onGuildGroupSetIsAllMuted(byte[] data, ResultCallback rspHandler) {
        SetAllMutedResponse resp = parseRespData(SetAllMutedResponse.class, data, rspHandler);
        if (resp != null) {
            long guildID = 0L;
            long groupID = 0L;
            boolean isAllMuted = false;
            if (resp.header.code == 0) {
                guildID = resp.guildId;
                groupID = resp.groupId;
                isAllMuted = resp.muted;
            }

            Log.i(this.className, " on guild group set is all muted, ret=" + resp.header.code + ",guildID=" + guildID + ",groupID=" + groupID + ",isAllMuted=" + isAllMuted);
            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message, guildID, groupID, isAllMuted);
            }
        }

    }

    /**
     * The cached group's msgOption changes only when the group is cached, but the database column
     * written through updateIntReserve0 is updated regardless.
     */
    private void onSetMsgOption(byte[] data, ResultCallback rspHandler) {
        SetMsgOptionResponse resp = parseRespData(SetMsgOptionResponse.class, data, rspHandler);
        if (resp != null) {
            Log.i(this.className, "onSetMsgOption " + resp.header.code + " groupId " + resp.groupId + " opt " + resp.option);
            if (resp.header.code == 0) {
                GuildGroupInfo groupInfo = this.groupCache.getGroupById((long) resp.groupId);
                if (groupInfo != null) {
                    groupInfo.msgOption = resp.option;
                }

                this.groupManager.updateIntReserve0(resp.groupId, resp.option);
            }

            if (rspHandler != null) {
                rspHandler.onResult(resp.header.code, resp.header.message);
            }
        }

    }

    /**
     * Live sync: group change listeners are notified.
     */
    @Override
    public void onSync(int cmd, List<SyncItem> syncItems) {
        this.handleSyncing(cmd, syncItems, true);
    }

    /**
     * Runs super first, then applies the same handling without the onGroupInfoChange event. The
     * contact change event is still sent.
     */
    @Override
    public void onSyncingBack(int cmd, List<SyncItem> list) {
        super.onSyncingBack(cmd, list);
        this.handleSyncing(cmd, list, false);
    }

    private void handleSyncing(int cmd, List<SyncItem> datas, boolean notifyEvent) {
        switch (cmd) {
            case 12:
                this.onSyncGroup(datas, notifyEvent);
                break;
            default:
                break;
        }
    }

    /**
     * Applies a batch of group sync items. Unparseable items are skipped, and deleted groups leave
     * the cache at once and are queued for database removal. Other items are rebuilt, stamped with
     * guildId and written to the cache. The database is written last, with all changed and removed
     * groups in one syncGroupList call.
     */
    private void onSyncGroup(List<SyncItem> datas, boolean notifyEvent) {
        Log.i(this.className, "guild onSyncGroup size " + datas.size());
        // LinkedHashMap keeps arrival order. If an account appears twice in one batch, the later
        // item replaces the earlier one but keeps its first position.
        Map<String, GuildGroupInfo> groupInfoMap = new LinkedHashMap<>();
        List<Long> toRemoveIds = new ArrayList<>();
        int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();

        for (SyncItem item : datas) {
            GroupSyncData parsed = parsePbData(GroupSyncData.class, item.data);
            if (parsed == null) {
                continue;
            }

            Log.d(this.className, "guild group sync " + parsed.toString());
            if (parsed.deleted) {
                Log.d(this.className, "will delete guild group " + parsed.groupId);
                toRemoveIds.add(Long.valueOf(parsed.groupId));
                this.groupCache.removeGroup(parsed.groupId);
                continue;
            }

            GuildGroupInfo groupInfo = new GuildGroupInfo(parsed.info);
            groupInfo.guildId = this.guildId;
            GuildGroupInfo oldGroup = this.groupCache.getGroupByAccount(groupInfo.groupAccount);
            // The face hash is compared with the cached entry before the put below replaces it.
            // Moving the put above this check would hide every face change.
            if (oldGroup != null && !StringUtils.isEquals(oldGroup.faceMD5, groupInfo.faceMD5)) {
                Log.d(TAG, "notify should update group face for account " + groupInfo.groupAccount);
                EventCenter.notifyClients(IIconEvent.class, "shouldUpdateIcon", groupInfo.groupAccount, groupInfo.faceMD5);
            }

            groupInfoMap.put(groupInfo.groupAccount, groupInfo);
            this.groupCache.putGroupByAccount(groupInfo.groupAccount, groupInfo);
            // Whenever the synced keeper is not the current user, GuildService's record that this
            // user owns the group is dropped, whether or not one existed.
            if (groupInfo.keeperUid != myUid) {
                ManagerProxy.getManager(GuildService.class).removeGuildGroupOwnerInternal(groupInfo.groupId, myUid);
            }

            // The admin record is dropped only when the group has an admin set that lacks the
            // user. A null set leaves the record in place.
            if (groupInfo.adminUids != null && !groupInfo.adminUids.contains((long) myUid)) {
                ManagerProxy.getManager(GuildService.class).removeGuildGroupAdminInternal(groupInfo.groupId, new int[]{myUid});
            }
        }

        // with guild role 3, check whether the user still owns or administers any group
        if (ManagerProxy.getManager(GuildService.class).getMyGuildRole() == GuildMemberInfo.GUILD_ROLE_MEMBER) {
            boolean managesAnyGroup = false;

            for (GuildGroupInfo guildGroupInfo : this.groupCache.getAllGroupsAsList()) {
                if (guildGroupInfo.keeperUid == myUid
                        || (guildGroupInfo.adminUids != null && guildGroupInfo.adminUids.contains((long) myUid))) {
                    managesAnyGroup = true;
                    break;
                }
            }

            if (!managesAnyGroup) {
                this.postToMainThread(new ChatAndContactCleaner(this));
            }
        }

        List<GuildGroupInfo> changed = new ArrayList<>(groupInfoMap.values());
        if (notifyEvent) {
            EventCenter.notifyClients(IGuildEvent.GuildGroupEvent.class, "onGroupInfoChange", changed);
        }

        // The contact change event needs at least one non-deleted group in the batch, so a batch
        // of deletions alone does not send it.
        if (groupInfoMap.size() > 0) {
            List<String> changedGroupAccounts = new ArrayList<>();

            for (GuildGroupInfo guildGroupInfo : changed) {
                changedGroupAccounts.add(guildGroupInfo.groupAccount);
            }

            EventCenter.notifyClients(GenericContactEvent.ContactChange.class, "onContactChange", changedGroupAccounts);
        }

        // Called even when both lists are empty, such as when every item failed to parse.
        this.groupManager.syncGroupList(changed, toRemoveIds);
    }
}
