/*
 * Keeps the signed-in user's guild state on the client and talks to the server about it. Request
 * methods validate their input, fill a protobuf request and call sendRequest with a command
 * number. onResp routes each reply by that number to an on* handler, and handleSyncing routes
 * server sync pushes by sync type. Both kinds of handler update myMemberInfo (the user's own uid,
 * guild id, role and permissions) and myGuildInfo (the guild's details). They then persist the
 * changed slices through guildDbStore or guildAdminStore, mirror guild id, role and permissions
 * into AccountService, and broadcast IGuildEvent notifications through EventCenter. init must run
 * before onDbOpen, because onDbOpen reads from the stores init creates and builds guildAdmins,
 * which most admin lookups use.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ObjectUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.GuildActivityModel;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.group.GroupOrder;
import com.rennonix.ga.model.guild.GuildAdmins;
import com.rennonix.ga.model.guild.GuildApplyInfo;
import com.rennonix.ga.model.guild.GuildBaseInfo;
import com.rennonix.ga.model.guild.GuildCheckinInfo;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.model.guild.GuildNoticeInfo;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.model.guild.GuildScore;
import com.rennonix.ga.model.guild.MyGuildDetailInfo;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.guild.IGuildEvent;
import com.rennonix.ga.service.image.IIconEvent;
import com.rennonix.ga.service.mutualbiz.IGuildActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GuildManager extends DbManager implements GuildService {
    private static final String TAG = GuildManager.class.getSimpleName();

    /**
     * Current user's membership record, read by most of the class. It is created once in the
     * constructor and then only mutated in place. A reference returned by getMyMemberInfo
     * therefore keeps seeing later guild id, role and permission changes. guildId greater than
     * zero is what isInGuild treats as membership.
     */
    GuildMemberInfo myMemberInfo;
    /**
     * Details of the user's own guild. Unlike myMemberInfo, this reference is replaced by
     * onDbOpen, onGuildCreate, join success and cleanGuildInfo. A caller that keeps an old
     * instance stops seeing updates after any of those.
     */
    private MyGuildDetailInfo myGuildInfo;
    /**
     * Persistent store for the guild's slices (general, extra, game, red point, numbers,
     * check-in). It is assigned only in init, so it is null before init runs.
     */
    private GuildInfoCache guildDbStore;
    /**
     * Table of admin and member rows. onDbOpen loads guildAdmins from it, and the admin and member
     * handlers write their changes back to it.
     */
    private GuildMemberTable guildAdminStore;
    /**
     * In-memory lists that are not reloaded from the database: apply infos, members, notices,
     * drafts, check-ins, top guilds, activities and other guilds' details. uninit and onDbClose
     * clear its transient lists.
     */
    private GuildDataCache guildCache;
    private GuildModuleHolder guildSyncStore;
    /**
     * Admin and chairman lookup object. It is assigned only in onDbOpen, so every delegating
     * getter below depends on the database having been opened first.
     */
    private GuildAdmins guildAdmins;
    /**
     * Starts as null and is only ever set to the empty string. The first check-in sync therefore
     * clears the cached check-in list once, and later syncs leave it alone.
     */
    private String lastCheckinDate;

    /**
     * Builds empty placeholders so getters return objects rather than null before onDbOpen. The
     * database-backed stores are created later, in init.
     */
    public GuildManager() {
        myMemberInfo = new GuildMemberInfo();
        myGuildInfo = new MyGuildDetailInfo();
        guildCache = new GuildDataCache(this);
        guildSyncStore = new GuildModuleHolder(this);
        Log.d(className, "GuildManager init");
    }

    /**
     * Commands whose replies are routed to this manager. A listed command with no case in onResp
     * reaches the default branch and is dropped, so adding a command needs an entry in both
     * places.
     */
    @Override
    protected Integer[] responseCmd() {
        return new Integer[] { 137, 50, 42, 39, 40, 48, 67, 49, 41, 81, 462, 82, 51, 84, 85, 91, 92, 100, 103, 101, 102,
                        105, 104, 130, 170, 350, 352, 46, 354 };
    }

    /**
     * Sync types this manager subscribes to. handleSyncing decides which of them are processed; a
     * type without a case there is ignored.
     */
    @Override
    protected Integer[] syncCmd() {
        return new Integer[] { 7, 24, 6, 25, 26, 13, 28 };
    }

    /**
     * The stores are created here rather than in the constructor so they exist by the time
     * onDbOpen loads from them. The listener is registered with this manager as its event source.
     */
    @Override
    public void init() {
        super.init();
        guildDbStore = new GuildInfoCache();
        guildAdminStore = new GuildMemberTable();

        EventCenter.addHandlerWithSource(this, new QuickJoinLoginListener(this));
    }

    @Override
    public void uninit() {
        super.uninit();
        // Drops cached lists so the next session does not show stale members, notices or
        // check-ins.
        guildCache.clearTransientLists();
    }

    @Override
    public void onMemoryLow() {
        // Only logs; guildCache and the admin data are left untouched.
        Log.d(className, "on memory low, clear all memory cache.");
    }

    /**
     * Rebuilds all guild state for the account whose database just opened. It also detects a guild
     * change since the last session by comparing with a per-uid preference.
     */
    @Override
    public void onDbOpen() {
        super.onDbOpen();
        // The membership is seeded from the account profile. Guild id comes from lastActiveTime,
        // role from groupId and permissions from sourceType, so these account fields must stay in
        // step with AccountService.saveMyGuild.
        ContactInfo2 me = ManagerProxy.getManager(AccountService.class).getMyInfo();
        if (me != null) {
            myMemberInfo.uid = me.uid;
            myMemberInfo.guildId = me.lastActiveTime;
            myMemberInfo.role = me.groupId;
            myMemberInfo.updatePermissions(me.sourceType);
        }
        Log.i(TAG, "guildId = %d, role = %d", myMemberInfo.guildId, myMemberInfo.role);
        // Fresh objects are created before loading so data from a previously open account cannot
        // leak into this one. When the user has no guild, both stay empty.
        myGuildInfo = new MyGuildDetailInfo();
        guildAdmins = new GuildAdmins();
        if (myMemberInfo.guildId != 0) {
            DebugTimer debugTimer = DebugTimer.createTimer(TAG);
            // Each slice of the guild is stored separately and loaded into the same object in
            // turn. The timer logs how long the eight loads take together.
            guildDbStore.loadGeneralInfo(myGuildInfo);
            guildDbStore.loadExtraInfo(myGuildInfo);
            guildDbStore.loadGameInfo(myGuildInfo);
            guildDbStore.loadRedPointInfo(myGuildInfo);
            guildDbStore.loadNumbersInfo(myGuildInfo);
            guildDbStore.loadCheckInDays(myGuildInfo);
            guildDbStore.loadCheckInCount(myGuildInfo);
            guildDbStore.loadCheckInList(myGuildInfo);
            debugTimer.logElapsed("load my guild info");
            guildAdmins = guildAdminStore.loadAdmins();
            // The chairman is taken from the admin table rather than from the guild rows, so
            // myGuildInfo.chairman is only as current as guildAdmins.
            myGuildInfo.chairman = guildAdmins.getGuildChairman();
        }
        ResourceHelper.PreferencesProxy pref = ResourceHelper.getPreferencesProxy("last_user_guild");
        // The last guild id this uid was seen in is stored under the key "<uid>_guildid" in the
        // last_user_guild preferences. It is 0 when no guild has been remembered.
        long lastGuildId = pref.getLong(myMemberInfo.uid + "_guildid", 0);
        // A guild change is detected only when a previous guild is known. For example, a last
        // value of 100 with a current value of 200 (or 0) triggers cleanup, while a last value of
        // 0 never does.
        if (lastGuildId != 0 && myMemberInfo.guildId != lastGuildId) {
            Log.w(TAG, "clear old guild chat info");
            // cleanGuildInfo zeroes guild id, role and permissions, so the current values are
            // saved first and restored afterwards. Guild data loaded just above is discarded by
            // the cleanup, and only the restored id, role and permissions remain until the next
            // sync.
            long currentGuildId = myMemberInfo.guildId;
            int currentRole = myMemberInfo.role;
            int currentPermissions = myMemberInfo.permissions;
            cleanGuildInfo(lastGuildId);
            myMemberInfo.guildId = currentGuildId;
            myMemberInfo.role = currentRole;
            myMemberInfo.updatePermissions(currentPermissions);
            // The restored membership is written back to the account, because cleanGuildInfo
            // already saved zeros there.
            ManagerProxy.getManager(AccountService.class).saveMyGuild(myMemberInfo.guildId, myMemberInfo.role, myMemberInfo.permissions);
            // Chat list cleanup is posted to the main thread rather than run on the calling
            // thread.
            postToMainThread(new ChatListCleaner(this));
        }
        // The current id is written even when it is 0. The next session then compares against the
        // present guild, and the 0 means no cleanup will fire at the next open.
        pref.putLong(myMemberInfo.uid + "_guildid", myMemberInfo.guildId);
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        // Same reset as uninit, so a database switch starts with empty in-memory lists.
        guildCache.clearTransientLists();
    }

    @Override
    public boolean isInGuild() {
        // Guild ids of 0 or below mean no guild. Several getters, such as getMyGuildInfo, rely on
        // this test.
        return myMemberInfo.guildId > 0;
    }

    @Override
    public GuildMemberInfo getMyMemberInfo() {
        return myMemberInfo;
    }

    @Override
    public long getMyGuildId() {
        return myMemberInfo.guildId;
    }

    @Override
    public String getMyGuildAccount() {
        // The guild's account string is the guild id followed by "@guild", for example 1234 gives
        // "1234@guild". uploadGuildIcon uses it as the icon key.
        return getMyGuildId() + "@guild";
    }

    @Override
    public int getMyGuildRole() {
        return myMemberInfo.role;
    }

    @Override
    public void searchGuildByGameID(int gameID, ResultCallback callback) {
        doSearchGuildWithGameID(gameID, callback);
    }

    /**
     * A blank keyword is rejected locally with code -100004 and no request is sent. Otherwise
     * command 42 is sent, and onSearch returns the matches together with the searchType and
     * keyword echoed by the server.
     */
    @Override
    public void searchGuild(String keyword, int searchType, ResultCallback callback) {
        Log.i(className, "searchGuild keyword=" + keyword);
        if (StringUtils.isBlank(keyword)) {
            if (callback != null) {
                callback.onResult(-100004, null);
            }
            return;
        }
        SearchGuildRequest req = getProtoReq(SearchGuildRequest.class);
        req.keyword = keyword;
        req.searchType = searchType;
        sendRequest(42, req, callback);
    }

    @Override
    public void searchGuildByGameKeyword(String gameKey, ResultCallback callback) {
        // Game search runs first. GameKeywordSearchCallback receives this manager, the keyword and
        // the caller's callback to continue from there. When no GameService is registered, the
        // caller's callback is never invoked.
        GameService gameService = ManagerProxy.getManager(GameService.class);
        if (gameService != null) {
            gameService.searchGame(gameKey, true, new GameKeywordSearchCallback(this, this, gameKey, callback));
        } else {
            Log.e(TAG, "unable to search guild by game keyword.");
        }
    }

    /**
     * Searching by game id reuses searchGuild with search type 3 and the id as decimal text, for
     * example game 57 becomes keyword "57". The result is wrapped in GuildSearchCallback3 before
     * it reaches the caller.
     */
    final void doSearchGuildWithGameID(int gameID, ResultCallback callback) {
        searchGuild(String.valueOf(gameID), 3, new GuildSearchCallback3(this, this, callback));
    }

    @Override
    public void createGuild(GuildDetailInfo guild, ResultCallback callback) {
        // A null guild or a blank name fails locally with -100004. Description and prefix are sent
        // as given, without checks.
        if (guild == null || StringUtils.isBlank(guild.guildName)) {
            Log.i(className, "createGuild name = " + (guild != null ? guild.guildName : null));
            if (callback != null) {
                callback.onResult(-100004, null);
            }
            return;
        }
        CreateGuildRequest req = getProtoReq(CreateGuildRequest.class);
        req.name = guild.guildName;
        req.desc = guild.desc;
        req.prefix = guild.guildPrefix;
        // The reply goes to onGuildCreate, which makes the user chairman of the new guild.
        sendRequest(39, req, callback);
    }

    @Override
    public MyGuildDetailInfo getMyGuildInfo() {
        // Returns null whenever the user is not in a guild, even though the field itself holds an
        // empty placeholder. Callers must null-check.
        if (!isInGuild()) {
            return null;
        }
        return myGuildInfo;
    }

    @Override
    public GuildDetailInfo getGuildInfo(long guildId) {
        // The user's own guild is served from myGuildInfo. Any other id comes from guildCache,
        // which holds only guilds fetched through requestGuildInfo, so an unfetched id gives
        // whatever the cache returns for a miss.
        if (getMyGuildId() == guildId) {
            return myGuildInfo;
        }
        return guildCache.getGuildDetail(guildId);
    }

    @Override
    public void requestGuildInfo(long guildId, ResultCallback callback) {
        Log.i(className, "requestGuildInfo " + guildId);
        // Non-positive ids are rejected locally. Valid ids are narrowed to int for the request.
        if (guildId <= 0) {
            if (callback != null) {
                callback.onResult(-100004, null);
            }
            return;
        }
        GuildInfoRequest req = getProtoReq(GuildInfoRequest.class);
        req.guildId = (int) guildId;
        sendRequest(40, req, callback);
    }

    /**
     * Join data is carried in general-purpose fields: pageIndex holds the guild id, keyword the
     * message and offset the join method. The answer index is sent in limit only when the join
     * method is 2. The reply goes to onApplyJoin on command 48.
     */
    @Override
    public void applyJoinGuild(long guildId, String message, int joinMethod, int answerIdx, ResultCallback callback) {
        Log.i(className, "applyJoinGuild guildId=" + guildId);
        if (guildId <= 0) {
            if (callback != null) {
                callback.onResult(-100004, null);
            }
            return;
        }
        PagedRequest3 req = getProtoReq(PagedRequest3.class);
        req.pageIndex = (int) guildId;
        req.keyword = message;
        req.offset = joinMethod;
        if (joinMethod == 2) {
            req.limit = answerIdx;
        }
        sendRequest(48, req, callback);
    }

    @Deprecated
    public void applyGuildQuickJoin(long guildId, ResultCallback callback) {
        // Sends command 137 without a token or size. The overload at the end of the class fills
        // both.
        ListRequest4 req = getProtoReq(ListRequest4.class);
        req.page = (int) guildId;
        sendRequest(137, req, callback);
    }

    @Override
    public List<GuildApplyInfo> getApplyingGuildList() {
        return guildCache.getApplyInfos();
    }

    @Override
    @Deprecated
    public void confirmJoinGuild(long guildId, ResultCallback callback) {
    }

    @Override
    public void handleJoinGuild(String account, long applyId, boolean isApproved, ResultCallback callback) {
        Log.i(className, "handleJoinGuild account " + account + " applyid " + applyId + " agree " + isApproved);
        // The permission bit is checked locally against the cached permissions. On failure the
        // callback gets -505 and nothing is sent.
        if (!GuildPermission.havePermission(getMyPermissions(), 2097152)) {
            if (callback != null) {
                callback.onResult(-505, null);
            }
            return;
        }
        // A response-shaped message is used as the request body: message carries the applicant
        // account, code carries the apply id narrowed to int, and success carries the decision.
        ApiResponse req = getProtoReq(ApiResponse.class);
        req.message = account;
        req.code = (int) applyId;
        req.success = isApproved;
        sendRequest(51, req, callback);
    }

    @Override
    public void checkIn(ResultCallback callback) {
        Log.i(className, "guild checkIn");
        CheckInRequest req = getProtoReq(CheckInRequest.class);
        // The guild id comes from myMemberInfo, so the user must be in a guild. The reply updates
        // check-in days in onCheckIn.
        req.guildId = (int) myMemberInfo.guildId;
        sendRequest(81, req, callback);
    }

    @Override
    public void suppleCheckIn(ResultCallback callback) {
        Log.i(className, "guild suppleCheckIn");
        SuppleCheckInRequest req = getProtoReq(SuppleCheckInRequest.class);
        // Command 462. onSuppleCheckIn stores the returned days and zeroes the supplementable
        // count.
        req.guildId = (int) myMemberInfo.guildId;
        sendRequest(462, req, callback);
    }

    @Override
    public List<GuildCheckinInfo> getCheckinList() {
        return guildCache.getCheckinInfos();
    }

    @Override
    public void requestCheckinList(long day, ResultCallback callback) {
        Log.i(className, "guild requestCheckinList");
        // The request is sent with no fields set. onGetCheckinList replaces the cached check-in
        // list on success.
        CheckinListRequest req = getProtoReq(CheckinListRequest.class);
        sendRequest(82, req, callback);
    }

    public List<GuildMemberInfo> getGuildMemberList() {
        Log.i(className, "getGuildMemberList");
        // Returns only members already cached by member-list, member-search or member-info
        // replies. No request is made here.
        return guildCache.getCachedMembers();
    }

    @Override
    public GuildMemberInfo getGuildGroupOwner(GuildGroupInfo group) {
        return guildAdmins.getGuildGroupOwner(group);
    }

    @Override
    public GuildMemberInfo getGuildGroupAdmin(GuildGroupInfo group, String account) {
        return guildAdmins.getGuildGroupAdmin(group, account);
    }

    @Override
    public List<GuildMemberInfo> getGuildGroupAdminList(GuildGroupInfo group) {
        return guildAdmins.getGuildGroupAdmins(group);
    }

    @Override
    public void putGuildGroupOwnerOrAdminInternal(GuildMemberInfo owner) {
        // These internal mutators change only the in-memory admin data. Nothing is written to
        // guildAdminStore.
        guildAdmins.addGuildAdminInternal(owner);
    }

    @Override
    public void removeGuildGroupAdminInternal(long groupId, int[] uidArray) {
        // The numeric group id is first turned into a guild-group or game-group account string,
        // because guildAdmins keys groups by account.
        guildAdmins.removeGroupAdminsByUidList(groupIdToGroupAccount(groupId), uidArray);
    }

    @Override
    public void removeGuildGroupOwnerInternal(long groupId, long uid) {
        guildAdmins.removeGroupOwnerByUid(groupIdToGroupAccount(groupId), uid);
    }

    @Override
    public GuildMemberInfo getGuildMemberInfo(String account) {
        // Empty or null accounts return null. Otherwise the admin list is searched before the
        // cached member list, so an admin's richer record wins.
        if (StringUtils.isEmpty(account)) {
            Log.e(className, "invalid guild member account, abort.");
            return null;
        }
        GuildMemberInfo member = guildAdmins.getAdminMemberInfo(account);
        if (null == member) // not among the cached admins, look up the cached members
            member = guildCache.getGroupMember(account);
        return member;
    }

    @Override
    public int getMemberGuildRole(String account) {
        // Only admins are consulted, so ordinary members and unknown accounts both yield role 0.
        int role = 0;
        if (!TextUtils.isEmpty(account)) {
            GuildMemberInfo member = guildAdmins.getAdminMemberInfo(account);
            if (member != null) {
                role = member.role;
            }
        }
        return role;
    }

    @Override
    public boolean isTargetInGuild(String account) {
        // The admin lookup runs first, and getGuildMemberInfo then repeats it before checking
        // cached members. The answer depends only on local data, so a member not yet cached counts
        // as outside the guild.
        GuildMemberInfo member = guildAdmins.getAdminMemberInfo(account);
        if (null == member) // not among the cached admins
            member = getGuildMemberInfo(account);
        return member != null;
    }

    @Override
    public boolean isChairman(String account) {
        return guildAdmins.isGuildChairman(account);
    }

    @Override
    public boolean isGuildAdmin(String account) {
        return guildAdmins.isGuildAdmin(account);
    }

    @Override
    public boolean isGuildGroup(long groupId) {
        // Compares with the guild group id of the user's own guild only.
        return myGuildInfo != null && myGuildInfo.guildGroupId == groupId;
    }

    @Override
    public GuildMemberInfo getGuildGroupOwnerOrAdmin(String account) {
        return guildAdmins.getGuildGroupOwnerOrAdmin(account);
    }

    @Override
    public GuildMemberInfo getGuildGroupOwnerOrAdmin(long uid) {
        return guildAdmins.getGuildGroupOwnerOrAdmin(uid);
    }

    @Override
    public void addGuildAdmin(long uid, int permissions, ResultCallback callback) {
        Log.i(className, "addGuildAdmin " + uid);
        // The uid is narrowed to int. The reply handler onAddAdmin updates guildAdmins only when
        // this callback carries the new admin's GuildMemberInfo as its attachment.
        AddAdminRequest req = getProtoReq(AddAdminRequest.class);
        req.uid = (int) uid;
        req.permissions = permissions;
        sendRequest(84, req, callback);
    }

    @Override
    public void deleteGuildAdmin(List<Long> uidList, ResultCallback callback) {
        Log.i(className, "deleteGuildAdmin " + uidList);
        DeleteAdminRequest req = getProtoReq(DeleteAdminRequest.class);
        // Each Long uid is narrowed to int into a fixed array. An empty list sends an empty array.
        req.uids = new int[uidList.size()];
        for (int loop = 0; loop < uidList.size(); loop++) {
            req.uids[loop] = uidList.get(loop).intValue();
        }
        sendRequest(85, req, callback);
    }

    @Override
    public void deleteGuildMember(List<Long> uidList, ResultCallback callback) {
        Log.i(className, "deleteGuildMember " + uidList);
        // Removal by uid and removal by account share command 91. onDeleteMember processes
        // whichever of ids or names the reply carries.
        BatchRequest3 req = getProtoReq(BatchRequest3.class);
        req.ids = new int[uidList.size()];
        for (int loop = 0; loop < uidList.size(); loop++) {
            req.ids[loop] = uidList.get(loop).intValue();
        }
        sendRequest(91, req, callback);
    }

    @Override
    public void deleteGuildMemberByAccount(List<String> accountList, ResultCallback callback) {
        Log.i(className, "deleteGuildMemberByAccount " + accountList);
        BatchRequest3 req = getProtoReq(BatchRequest3.class);
        // Copies the accounts into the names array, leaving ids unset.
        String[] arr2 = new String[accountList.size()];
        for (int i = 0; i < accountList.size(); ++i) {
            arr2[i] = accountList.get(i);
        }
        req.names = arr2;
        sendRequest(91, req, callback);
    }

    @Override
    public List<GuildNoticeInfo> getNoticeList(long guildId) {
        return guildCache.getNoticeList(guildId);
    }

    @Override
    public void requestNoticeList(long guildId, int offset, int count, ResultCallback callback) {
        Log.i(className, "guild requestNoticeList guildId " + guildId + " offset " + offset + " size " + count);
        // Command 92. Only a reply for offset 0 replaces the cached notice list; later pages are
        // returned to the caller only.
        NoticeListRequest req = getProtoReq(NoticeListRequest.class);
        req.guildId = (int) guildId;
        req.offset = offset;
        req.count = count;
        sendRequest(92, req, callback);
    }

    @Override
    public void publishNotice(int type, String title, String content, ResultCallback callback) {
        // Only roles 1 and 2 pass. Others get -112 through the callback and nothing is sent.
        boolean bAdmin = isPermissionAboveAdmin("publish notice", callback);
        if (!bAdmin)
            return;
        Log.i(className, "guild publish notice guildID:" + getMyGuildId() + ",title:" + title + ",content:" + content);
        // General-purpose pair fields carry the notice: offset holds the guild id, limit the type,
        // key the title and value the content.
        PairRequest req = getProtoReq(PairRequest.class);
        req.offset = (int) getMyGuildId();
        req.limit = type;
        req.key = title;
        req.value = content;
        sendRequest(100, req, callback);
    }

    @Override
    public void saveNoticeDraft(long guildId, GuildNoticeInfo notice) {
        // Drafts are kept per guild id in guildCache only, so they are lost when the cache is
        // cleared.
        guildCache.saveNoticeDraft(guildId, notice);
    }

    @Override
    public GuildNoticeInfo getNoticeDraft(long guildId) {
        return guildCache.getNoticeDraft(guildId);
    }

    @Override
    public void quitGuild(ResultCallback callback) {
        Log.i(className, "quitGuild");
        QuitRequest req = getProtoReq(QuitRequest.class);
        // Command 49. onQuit clears local guild data once the server confirms.
        req.guildId = (int) getMyGuildId();
        sendRequest(49, req, callback);
    }

    @Override
    public void dismissGuild(ResultCallback callback) {
        Log.d(className, "dismiss guild");
        // The request is built first. A missing request is only logged, and the callback is not
        // called in that branch.
        CountRequest5 request = getProtoReq(CountRequest5.class);
        if (null != request) {
            long curGuildId = myMemberInfo.guildId;
            // A non-positive guild id fails with -100004 and a message, so a user outside a guild
            // sends nothing.
            if (getMyMemberInfo() == null || curGuildId <= 0) {
                Log.w(className, "fail get my member info.");
                if (null != callback) {
                    callback.onResult(-100004, "invalid guild id.");
                }
                return;
            }
            // The guild id travels in the count field, narrowed to int.
            request.count = (int) curGuildId;
            sendRequest(50, request, callback);
        } else {
            Log.w(className, "fail to dismiss guild, pb error.");
        }
    }

    @Override
    public int getMyPermissions() {
        // Falls back to 0 if the member record is missing.
        return myMemberInfo != null ? myMemberInfo.permissions : 0;
    }

    @Override
    public void updateMyPermissions(int newPers) {
        if (myMemberInfo != null) {
            // Assigns the field directly instead of going through updatePermissions, and nothing
            // is persisted to AccountService here.
            myMemberInfo.permissions = newPers;
        }
    }

    @Override
    public void searchGuildMember(String keyword, ResultCallback callback) {
        // An empty keyword fails locally with -100004.
        if (TextUtils.isEmpty(keyword)) {
            if (callback != null) {
                callback.onResult(-100004, "");
            }
            return;
        }
        // Searches the first 50 members from offset 0. Command 46 shares onGetMemberList with
        // requestGuildMemberList, so found members are also put into the member cache.
        GuildMemberListRequest request = getProtoReq(GuildMemberListRequest.class, callback);
        if (null != request) {
            request.guildId = (int) getMyGuildId();
            request.offset = 0;
            request.count = 50;
            request.keyword = keyword;
            sendRequest(46, request, callback);
        }
    }

    /**
     * Shared base for the name, description, prefix and manifesto edits. Each caller sets only its
     * own field before sending command 41, which onModify handles.
     */
    private GuildModifyRequest getGuildModifyInfoReq() {
        GuildModifyRequest req = getProtoReq(GuildModifyRequest.class);
        req.guildId = (int) getMyGuildId();
        return req;
    }

    public void modifyGuildName(String name, ResultCallback callback) {
        // The admin check runs before argument validation, so a non-admin gets -112 even for a
        // null name.
        boolean bAdmin = isPermissionAboveAdmin("modify guild name", callback);
        if (!bAdmin)
            return;
        final GuildDetailInfo myInfo = getMyGuildInfo();
        if (name == null) {
            if (callback != null) {
                callback.onResult(-100004, null);
            }
            return;
        }
        // An unchanged name short-circuits to success with the current guild info, and no request
        // is sent.
        if (StringUtils.isEquals(name, myInfo.guildName)) {
            if (callback != null) {
                callback.onResult(0, null, getMyGuildInfo());
            }
            return;
        }

        GuildModifyRequest req = getGuildModifyInfoReq();
        req.name = name;
        sendRequest(41, req, callback);
    }

    @Override
    public void modifyGuildDesc(String desc, ResultCallback callback) {
        boolean bAdmin = isPermissionAboveAdmin("modify guild desc", callback);
        if (!bAdmin)
            return;
        if (desc == null) {
            if (callback != null) {
                callback.onResult(-100004, null);
            }
            return;
        }
        // Unlike the other three edits, the description is not compared with the current value, so
        // an unchanged description is still sent.
        desc = desc.trim();
        if ("".equals(desc)) { // an empty value is sent as a single space
            desc = " ";
        }
        GuildModifyRequest req = getGuildModifyInfoReq();
        req.desc = desc;
        sendRequest(41, req, callback);
    }

    public void modifyGuildPrefix(String prefix, ResultCallback callback) {
        boolean bAdmin = isPermissionAboveAdmin("modify guild prefix", callback);
        if (!bAdmin)
            return;
        if (prefix == null) {
            if (callback != null) {
                callback.onResult(-100004, null);
            }
            return;
        }
        prefix = prefix.trim();
        GuildDetailInfo guildInfo = getMyGuildInfo();
        String oldPrefix = guildInfo != null ? guildInfo.guildPrefix : null;
        // The comparison uses the trimmed value before empty is mapped to a space. For example,
        // with an old prefix of "" an input of "   " trims to "" and succeeds without a request.
        // With an old prefix of "abc", an input of "" is sent as " ".
        if (ObjectUtils.isEquals(prefix, oldPrefix)) {
            if (callback != null) {
                callback.onResult(0, null, getMyGuildInfo());
            }
            return;
        }
        if("".equals(prefix)){// an empty value is sent as a single space
            prefix = " ";
        }

        GuildModifyRequest req = getGuildModifyInfoReq();
        req.prefix = prefix;
        sendRequest(41, req, callback);
    }

    @Override
    public void modifyGuildManifesto(String manifesto, ResultCallback callback) {
        boolean bAdmin = isPermissionAboveAdmin("modify guild manifesto", callback);
        if (!bAdmin)
            return;
        if (manifesto == null) {
            if (callback != null) {
                callback.onResult(-100004, null);
            }
            return;
        }
        manifesto = manifesto.trim();
        GuildDetailInfo guildInfo = getMyGuildInfo();
        String oldManifesto = guildInfo != null ? guildInfo.manifesto : null;
        // Same rule as the prefix: trimmed input equal to the stored manifesto succeeds locally,
        // and an empty manifesto is sent as a single space.
        if (ObjectUtils.isEquals(manifesto, oldManifesto)) {
            if (callback != null) {
                callback.onResult(0, null, getMyGuildInfo());
            }
            return;
        }
        if("".equals(manifesto)){
            manifesto = " ";
        }
        GuildModifyRequest req = getGuildModifyInfoReq();
        req.manifesto = manifesto;
        sendRequest(41, req, callback);
    }

    public void modifyNotice(int type, int id, String title, String content, ResultCallback callback) {
        boolean bAdmin = isPermissionAboveAdmin("modify notice", callback);
        if (!bAdmin)
            return;

        // Command 101 with the guild id, notice type, notice id, title and content. onModifyNotice
        // relays the result but changes no cached notices.
        ModifyNoticeRequest request = getProtoReq(ModifyNoticeRequest.class);
        request.guildId = (int) getMyGuildId();
        request.type = type;
        request.noticeId = id;
        request.title = title;
        request.content = content;
        sendRequest(101, request, callback);
    }

    /**
     * guildId and noticeId stay 0 unless the code is 0. If the reply cannot be parsed, the
     * callback is not called.
     */
    public void onModifyNotice(byte[] respData, ResultCallback callback) {
        ModifyNoticeResponse response = parseRespData(ModifyNoticeResponse.class, respData);
        if (response != null) {
            int ret = response.baseResp.code;
            Log.i(className, "on guild modify notice, ret = " + ret);
            long guildId = 0;
            int noticeId = 0;
            if (ret == 0) {
                guildId = response.guildId;
                noticeId = response.noticeId;
            }
            if (null != callback) {
                callback.onResult(ret, response.baseResp.message, guildId, noticeId);
            }
        }
    }

    @Override
    public void deleteNotice(int noticeId, ResultCallback callback) {
        boolean bAdmin = isPermissionAboveAdmin("delete notice", callback);
        if (!bAdmin)
            return;

        // The guild id goes in start and the notice id in end. Command 102 is handled by
        // onDeleteNotice.
        RangeRequest3 request = getProtoReq(RangeRequest3.class);
        request.start = (int) getMyGuildId();
        request.end = noticeId;
        sendRequest(102, request, callback);
    }

    public void onDeleteNotice(byte[] respData, ResultCallback callback) {
        DetailResponse response = parseRespData(DetailResponse.class, respData);
        if (response != null) {
            int ret = response.header.code;
            Log.i(className, "on guild delete notice, ret = " + ret);
            long guildId = 0;
            int noticeId = 0;
            if (ret == 0) {
                guildId = response.status;
                noticeId = response.code;
                // The reply's extra field supplies the notice that replaces the guild's current
                // notice. When it is absent the current notice becomes null.
                GuildNoticeInfo noticeInfo = response.extra != null ? new GuildNoticeInfo(response.extra) : null;

                GuildDetailInfo myInfo = getMyGuildInfo();
                if (null != myInfo) {
                    myInfo.notice = noticeInfo;
                    // The extra-info slice is persisted and the change is broadcast before the
                    // notice is removed from the cached notice list.
                    guildDbStore.saveExtraInfo(myInfo);
                    EventCenter.notifyClients(IGuildEvent.MyGuildExtraInfoChangeEvent.class, "onExtraInfoChange", myInfo);
                }

                guildCache.removeNotice(guildId, noticeId);
            }
            if (null != callback) {
                callback.onResult(ret, response.header.message, guildId, noticeId);
            }
        }
    }

    public void modifyGuildMemberRemark(long uid, String remark, ResultCallback callback) {
        boolean bAdmin = isPermissionAboveAdmin("modify member remark", callback);
        if (!bAdmin)
            return;

        // Command 103. The uid is narrowed to int.
        MemberRemarkRequest request = getProtoReq(MemberRemarkRequest.class);
        request.guildId = (int) getMyGuildId();
        request.uid = (int) uid;
        request.remark = remark;
        sendRequest(103, request, callback);
    }

    /**
     * Decoded the same way as the guild-prefix reply: status is the guild id, code the uid and
     * enabled the flag. All three stay at defaults unless the code is 0, and nothing is cached.
     */
    public void onModifyGuildMemberRemark(byte[] respData, ResultCallback callback) {
        StatusResponse2 response = parseRespData(StatusResponse2.class, respData);
        if (response != null) {
            int ret = response.header.code;
            Log.i(className, "on member enable guild prefix, ret = " + ret);
            long guildId = 0;
            long uid = 0;
            boolean enable = false;
            if (ret == 0) {
                guildId = response.status;
                uid = response.code;
                enable = response.enabled;
            }
            if (null != callback) {
                callback.onResult(ret, response.header.message, guildId, uid, enable);
            }
        }
    }

    /**
     * No role check is made here. The guild id, uid and switch are carried in offset, limit and
     * hasMore for command 104.
     */
    public void memberEnableGuildPrefix(long uid, boolean enable, ResultCallback callback) {
        PagedRequest2 request = getProtoReq(PagedRequest2.class);
        request.offset = (int) getMyGuildId();
        request.limit = (int) uid;
        request.hasMore = enable;
        sendRequest(104, request, callback);
    }

    public void onMemberEnableGuildPrefix(byte[] respData, ResultCallback callback) {
        StatusResponse2 response = parseRespData(StatusResponse2.class, respData);
        if (response != null) {
            int ret = response.header.code;
            Log.i(className, "on member enable guild prefix, ret = " + ret);
            long guildId = 0;
            long uid = 0;
            boolean enable = false;
            if (ret == 0) {
                guildId = response.status;
                uid = response.code;
                enable = response.enabled;
            }
            if (null != callback) {
                callback.onResult(ret, response.header.message, guildId, uid, enable);
            }
        }
    }

    @Override
    public void modifyCustomPermission(String account, int permission, ResultCallback callback) {
        // Command 105 carries the target account and its new permission bits. The reply handler
        // returns them without touching guildAdmins.
        boolean bAdmin = isPermissionAboveAdmin("modify admin custom permissions", callback);
        if (!bAdmin)
            return;

        CustomPermissionRequest request = getProtoReq(CustomPermissionRequest.class);
        request.account = account;
        request.permissions = permission;
        sendRequest(105, request, callback);
    }

    /**
     * On success, the label field is the account and count is the permission bits. Otherwise the
     * callback gets null and 0.
     */
    public void onModifyCustomPermission(byte[] respData, ResultCallback callback) {
        RecordEnvelope2 response = parseRespData(RecordEnvelope2.class, respData);
        if (response != null) {
            int ret = response.header.code;
            Log.i(className, "on modify custom permissions, ret = " + ret);
            String account = null;
            int permission = 0;
            if (ret == 0) {
                account = response.label;
                permission = response.count;
            }
            if (null != callback) {
                callback.onResult(ret, response.header.message, account, permission);
            }
        }
    }

    @Override
    public void uploadGuildIcon(Bitmap icon, ResultCallback callback) {
        boolean bAdmin = isPermissionAboveAdmin("upload guild icon", callback);
        if (!bAdmin)
            return;

        // The image loader stores the icon under the guild's account string from
        // getMyGuildAccount. The same callback receives the upload result.
        ManagerProxy.getManager(ImageLoader2.class).uploadIcon(getMyGuildAccount(), icon, callback);
    }

    public void uploadGuildVoice(byte[] voiceData, ResultCallback callback) {
        boolean bChairman = isPermissionAboveChairman("upload guild voice", callback);
        if (!bChairman)
            return;
    }

    @Override
    public void requestGuildMemberInfo(String account, ResultCallback callback) {
        // Wraps the single account in a one-element list and reuses the account-list request.
        List<String> list = new ArrayList<String>(1);
        list.add(account);
        requestGuildMemberInfoByAccountList(list, callback);
    }

    @Override
    public void requestGuildMemberInfoByUidList(List<Integer> uidList, ResultCallback callback) {
        // A null or empty list fails with -100004 before any request is built.
        if (uidList == null || uidList.isEmpty()) {
            Log.e(className, "request guild member info param invalid");
            if (null != callback) {
                callback.onResult(-100004, "");
            }
            return;
        }

        Log.i(className, "req guild member info [%s]", uidList.toString());
        RequestMemberInfoRequest request = getProtoReq(RequestMemberInfoRequest.class, callback);
        if (null != request) {
            request.guildId = (int) myMemberInfo.guildId;

            // The uids are narrowed into an int array. The request carries uids here and accounts
            // in the sibling method, both on command 352.
            int[] uidArray = new int[uidList.size()];
            for (int i = 0; i < uidList.size(); ++i) {
                uidArray[i] = uidList.get(i).intValue();
            }
            request.uids = uidArray;
            sendRequest(352, request, callback);
        }
    }

    public void requestGuildMemberInfoByAccountList(List<String> accountList, ResultCallback callback){
        if (accountList == null || accountList.isEmpty()) {
            Log.e(className, "request guild member info param invalid");
            if (null != callback) {
                callback.onResult(-100004, "");
            }
            return;
        }

        Log.i(className, "req guild member info [%s]", accountList.toString());
        RequestMemberInfoRequest request = getProtoReq(RequestMemberInfoRequest.class, callback);
        if (null != request) {
            request.guildId = (int) myMemberInfo.guildId;
            // The accounts are copied into an array of exact size, and the reply is parsed by
            // onRequestGuildMemberInfo.
            request.accounts = accountList.toArray(new String[accountList.size()]);
            sendRequest(352, request, callback);
        }
    }

    @Override
    public void requestGuildMemberList(int offset, int count, ResultCallback callback) {
        // A plain page of the member list from the given offset and count. Replies are cached
        // member by member.
        GuildMemberListRequest request = getProtoReq(GuildMemberListRequest.class, callback);
        if (null != request) {
            request.guildId = (int) getMyGuildId();
            request.offset = offset;
            request.count = count;
            sendRequest(46, request, callback);
        }
    }

    @Override
    public void requestVerifyMembersInGuild(List<String> uidList, ResultCallback callback) {
        if (uidList == null || uidList.isEmpty()) {
            Log.e(className, "request verify members param invalid");
            if (null != callback) {
                callback.onResult(-100004, "");
            }
            return;
        }
        // The guild id travels in limit and the given strings in names. Command 354 is handled by
        // onGuildVerifyMembers.
        ItemListRequest request = getProtoReq(ItemListRequest.class, callback);
        if (null != request) {
            request.limit = (int) getMyGuildId();
            request.names = uidList.toArray(new String[uidList.size()]);
            sendRequest(354, request, callback);
        }
    }

    public int getGuildAdminCount() {
        return guildAdmins.getGuildAdminCount();
    }

    /**
     * 群主和管理员列表
     */
    @Override
    public List<GuildMemberInfo> getGuildChairmanWithAdminList() {
        // Capacity leaves room for the chairman. The chairman is inserted at index 0 after the
        // admins are added, shifting them one place, for example admins [A, B] become [C, A, B].
        List<GuildMemberInfo> list = new ArrayList<GuildMemberInfo>(guildAdmins.getGuildAdminCount() + 1);
        // NOTE: 群主必须排在第一位
        list.addAll(guildAdmins.getGuildAdminList());
        final GuildMemberInfo chairman = guildAdmins.getGuildChairman();
        if (chairman != null) {
            list.add(0, chairman);
        }
        return list;
    }

    /**
     * 只包含管理员列表,不包括群主
     */
    @Override
    public List<GuildMemberInfo> getGuildAdminList() {
        return guildAdmins.getGuildAdminList();
    }

    @Override
    public int getGuildAdminPermission(String account) {
        // Linear scan of the admin list. An account not found there, including a chairman absent
        // from that list, yields 0.
        for (GuildMemberInfo info : getGuildAdminList()) {
            if (info.account.equals(account)) {
                return info.permissions;
            }
        }
        return 0;
    }

    @Override
    public GuildActivityModel getGuildActivity() {
        // Reads the guild id through the service registry. A user outside a guild never matches an
        // activity.
        long guildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
        if (guildId == 0) {
            return null;
        }

        List<GuildActivityModel> guildActivityList = guildCache.getActivityList();
        if (ListUtils.isEmpty(guildActivityList)) {
            return null;
        }
        // Returns the first activity in list order that is either for all guilds or lists this
        // guild. For example, with [A for guild 5, B for all], guild 5 gets A and guild 7 gets B.
        for (int idx = 0; idx < guildActivityList.size(); idx++) {
            GuildActivityModel model = guildActivityList.get(idx);
            if (model.isAllGuild) {
                return model;
            }

            for (int idj = 0; idj < model.guildIdList.length; idj++) {
                if (guildId == model.guildIdList[idj]) {
                    return model;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isMyGuildChairman() {
        return getMyGuildRole() == 1;
    }

    protected void saveMyGuildGames(List<Game> games) {
        // A null list is ignored. A user outside a guild also saves nothing, because
        // getMyGuildInfo returns null.
        if (games == null) {
            return;
        }
        Log.d(className, "saveMyGuildGames size " + games.size() + "; " + games);
        MyGuildDetailInfo guildInfo = getMyGuildInfo();
        if (guildInfo != null) {
            guildInfo.setGameList(games);
            guildDbStore.saveGameInfo(guildInfo);
        }
    }

    @Override
    public void saveMyGameGroupOrder(List<GroupOrder> orderList) {
        Log.d(className, "saveMyGameGroupOrder size " + orderList.size());
        GuildDetailInfo guildInfo = getMyGuildInfo();
        if (guildInfo != null) {
            // The group order is part of the extra-info slice, so that whole slice is saved again.
            guildInfo.setGroupOrderList(orderList);
            guildDbStore.saveExtraInfo(guildInfo);
        }
    }

    @Override
    public List<GuildBaseInfo> getTopGuildList() {
        return guildCache.getTopGuildList();
    }

    @Override
    public void requestTopGuildList(ResultCallback callback) {
        // Command 170. If no request can be built, the callback gets -100003.
        BaseRequestWrapper2 request = getProtoReq(BaseRequestWrapper2.class);
        Log.v(TAG, "req top guild list");
        if (null != request) {
            sendRequest(170, request, callback);
        } else if (callback != null) {
            callback.onResult(-100003, "");
        }
    }

    @Override
    public String getGuildInviteInfo() {
        GuildDetailInfo myGuildDetailInfo = getMyGuildInfo();
        // The invite text is formatted from the guild name, display id and the download link for
        // that display id. It is empty outside a guild.
        return (myGuildDetailInfo != null)
                ? ResourceHelper.getString(R.string.string_invite_to_guild_content, myGuildDetailInfo.guildName, myGuildDetailInfo.guildDisplayId, getGuildTtPackageUrlImpl(myGuildDetailInfo.guildDisplayId))
                : "";
    }

    @Override
    public String getGuildInviteUrl() {
        GuildDetailInfo myGuildDetailInfo = getMyGuildInfo();
        return (myGuildDetailInfo != null)
                ? getGuildTtPackageUrlImpl(myGuildDetailInfo.guildDisplayId)
                : "";
    }

    /**
     * Purely local check: only role 1 passes. A failure logs the operator and reports -112 with
     * the localized permission-denied text.
     */
    private boolean isPermissionAboveChairman(String opt, ResultCallback callback) {
        boolean ans = (getMyGuildRole() == 1);
        if (!ans) {
            Log.e(className, "guild " + opt + " error: Permission Denied. guildID:" + getMyGuildId() + ", operator account:" + ManagerProxy.getManager(AccountService.class).getMyAccount());
            if (null != callback) {
                callback.onResult(-112, ResourceHelper.getString(R.string.permission_denied));
            }
            return false;
        }
        return true;
    }

    private boolean isPermissionAboveAdmin(String opt, ResultCallback callback) {
        // Roles 1 and 2 pass, so a chairman can do anything an admin can.
        boolean ans = (getMyGuildRole() == 1 || getMyGuildRole() == 2);
        if (!ans) {
            Log.e(className, "guild " + opt + " error: Permission Denied. guildID:" + getMyGuildId() + ", operator account:" + ManagerProxy.getManager(AccountService.class).getMyAccount());
            if (null != callback) {
                callback.onResult(-112, ResourceHelper.getString(R.string.permission_denied));
            }
            return false;
        }
        return true;
    }

    @Override
    public String getGuildTTPackageUrl() {
        return getGuildTtPackageUrlImpl(getMyGuildDisplayId());
    }

    /**
     * The link is built from the display id. When the account profile has a non-blank intro, it is
     * appended as the uk query parameter.
     */
    private String getGuildTtPackageUrlImpl(long myGuildId) {
        StringBuilder builder = new StringBuilder(String.format("http://app.example/d/%d", myGuildId));
        AccountService accountService = ManagerProxy.getManager(AccountService.class);
        if (accountService != null) {
            ContactInfo2 myInfo = accountService.getMyInfo();
            if (myInfo != null && !StringUtils.isBlank(myInfo.intro)) {
                builder.append("?uk=").append(myInfo.intro);
            }
        }
        return builder.toString();
    }

    public long getMyGuildDisplayId() {
        GuildDetailInfo info = getMyGuildInfo();
        // Returns 0 when not in a guild, which still yields a link ending in 0.
        if (info != null) {
            return info.guildDisplayId;
        }
        return 0;
    }

    @Override
    public boolean hasUserBeenKicked() {
        // The flag lives in a per-uid preferences file. onSyncGuildChange sets it when the reason
        // is 2.
        ResourceHelper.PreferencesProxy pref = ResourceHelper.getPreferencesProxy("guildKickInfo" + getMyMemberInfo().uid);
        return pref.getBoolean("guildIsKicked", false);
    }

    @Override
    public boolean hasGuildDismissed() {
        // Set by onSyncGuildChange when the reason is 3, in the same per-uid file.
        ResourceHelper.PreferencesProxy pref = ResourceHelper.getPreferencesProxy("guildKickInfo" + getMyMemberInfo().uid);
        return pref.getBoolean("guildIsDismissed", false);
    }

    @Override
    public void clearKickAndDismissInfo() {
        // The uid comes from AccountService rather than myMemberInfo. Both flags are reset to
        // false.
        AccountService mAccountService = ManagerProxy.getManager(AccountService.class);
        long uid = mAccountService.getMyUid();
        ResourceHelper.PreferencesProxy pref = ResourceHelper.getPreferencesProxy("guildKickInfo" + uid);
        pref.putBoolean("guildIsKicked", false);
        Log.w(className, "guild clearKickAndDismissInfo");
        pref.putBoolean("guildIsDismissed", false);
    }

    @Override
    public Set<Integer> getMyGuildUnread() {
        return myGuildInfo.getRedPointSet();
    }

    @Override
    public boolean isMyGuildAllUpdateRead() {
        // True when no update type is marked unread.
        return myGuildInfo.getRedPointSet().isEmpty();
    }

    @Override
    public void setUpdateRead(int updateTypeCode) {
        // Removes one update type and persists the whole set, for example {3, 5} with code 3
        // leaves {5}. A code not in the set still triggers the save and the read event.
        myGuildInfo.getRedPointSet().remove(Integer.valueOf(updateTypeCode));
        guildDbStore.saveRedPointInfo(myGuildInfo);
        EventCenter.notifyClients(IGuildEvent.GuildUpdateEvent.class, "onGuildUpdateRead");
    }

    private void onSearch(byte[] respData, ResultCallback callback) {
        Log.i(className, "guild onSearch");
        // With no callback the reply is not parsed at all.
        if (callback == null)
            return;
        SearchResponse sr = parseRespData(SearchResponse.class, respData, callback);
        if (sr == null)
            return;
        int ret = sr.baseResp.code;
        List<GuildBaseInfo> guildlist = null;
        Log.i(className, "onSearch ret=" + ret);
        // The guild list is null on failure. On success each proto becomes a GuildBaseInfo, in
        // server order.
        if (ret == 0) {
            List<GuildBaseInfoProto> rawlist = Arrays.asList(sr.guildList);
            guildlist = new ArrayList<GuildBaseInfo>();
            for (GuildBaseInfoProto rawdata : rawlist) {
                GuildBaseInfo info = new GuildBaseInfo(rawdata);
                guildlist.add(info);
            }
        }
        callback.onResult(ret, sr.baseResp.message, guildlist, sr.searchType, sr.keyword);
    }

    private void onGuildCreate(byte[] respData, ResultCallback callback) {
        Log.i(className, "guild onCreate");
        CreateGuildResponse cr = parseRespData(CreateGuildResponse.class, respData, callback);
        if (cr == null)
            return;
        int ret = cr.baseResp.code;
        Log.i(className, "guild onCreate ret=" + ret);
        MyGuildDetailInfo guildInfo = null;
        // On success the user becomes chairman, with role 1 and default chairman permissions.
        // Check-in days are saved before the full guild, and the membership is mirrored into
        // AccountService before the events fire.
        if (ret == 0) {
            myGuildInfo = new MyGuildDetailInfo(cr.guild);
            guildInfo = myGuildInfo;
            guildDbStore.saveCheckInDays(myGuildInfo);
            Log.i(className, "guildId=" + guildInfo.guildId + ", guildDisplayId=" + guildInfo.guildDisplayId + ", guildName=" + guildInfo.guildName);
            guildDbStore.saveAll(myGuildInfo);
            myMemberInfo.guildId = guildInfo.guildId;
            myMemberInfo.role = 1;
            myMemberInfo.updatePermissions(GuildPermission.defaultGuildChairmanPermissions());
            ManagerProxy.getManager(AccountService.class).saveMyGuild(myMemberInfo.guildId, myMemberInfo.role, myMemberInfo.permissions);
            // General-info change is broadcast first, then guild creation.
            notifyOnGuildGeneralInfoChanged();
            notifyGuildOnCreated();
        }
        if (callback != null) {
            callback.onResult(ret, cr.baseResp.message, guildInfo);
        }
    }

    private void onGetInfo(byte[] respData, ResultCallback callback) {
        Log.i(className, "guild onGetInfo");
        // With no callback the reply is dropped, so nothing gets cached either.
        if (callback == null)
            return;
        GuildInfoResponse sr = parseRespData(GuildInfoResponse.class, respData, callback);
        if (sr == null)
            return;
        int ret = sr.baseResp.code;
        Log.i(className, "onGetInfo " + ret);
        GuildDetailInfo guildInfo = null;
        if (ret == 0) {
            guildInfo = new GuildDetailInfo(sr.guild);
            // Any fetched guild is cached. When it is the user's own guild, its check-in data is
            // also copied into myGuildInfo and persisted.
            if (myGuildInfo != null && guildInfo.guildId > 0 && guildInfo.guildId == myGuildInfo.guildId) {
                myGuildInfo.saveMyCheckInfo(guildInfo);
                guildDbStore.saveCheckInDays(myGuildInfo);
            }
            guildCache.putGuildDetail(guildInfo);
        }
        callback.onResult(ret, sr.baseResp.message, guildInfo);
    }

    private void onApplyJoin(byte[] respData, ResultCallback callback) {
        Log.i(className, "guild onApplyJoin");
        MessagePair mr = parseRespData(MessagePair.class, respData, callback);
        if (mr == null)
            return;
        int ret = mr.head.code;
        Log.i(className, "onApplyJoin ret " + ret);
        // A success reply that carries a body means the user is now a member. A success without a
        // body changes nothing locally.
        if (ret == 0) {
            updateGuildInfoWhileJoinSuccess(mr.body);
        }
        if (callback != null) {
            callback.onResult(mr.head.code, mr.head.message);
        }
    }
    
    /**
     * Replaces myGuildInfo with the joined guild and makes the user role 3 with default member
     * permissions. The game manager is told the games changed from none to the guild's list. The
     * join and general-info events are then broadcast, and a sync check is requested to pull the
     * remaining slices.
     */
    private void updateGuildInfoWhileJoinSuccess(ProfileRecord member) {
        if (member == null) {
            return;
        }
        myGuildInfo = new MyGuildDetailInfo(member);
        guildDbStore.saveCheckInDays(myGuildInfo);
        guildDbStore.saveAll(myGuildInfo);
        myMemberInfo.guildId = myGuildInfo.guildId;
        myMemberInfo.role = 3;
        myMemberInfo.updatePermissions(GuildPermission.defaultGuildMemberPermissions());
        ManagerProxy.getManager(AccountService.class).saveMyGuild(myMemberInfo.guildId, myMemberInfo.role, myMemberInfo.permissions);
        ((GuildGameManager) ManagerProxy.getManager(GuildGameService.class)).onGuildGameChange(null, myGuildInfo.getGameList());
        EventCenter.notifyClients(IGuildEvent.GuildJoinEvent.class, "onJoinGuild");
        notifyOnGuildGeneralInfoChanged();
        ManagerProxy.getManager(INetworkManager.class).requestSyncCheck();
    }
    
    /**
     * Keeps the role copies in myGuildInfo and myMemberInfo equal, then persists through
     * saveLastGuildInfo.
     */
    private void updateMyRoleAndPermission(int role,int permission){
        myGuildInfo.myRole = role;
        myMemberInfo.role = role;
        myMemberInfo.updatePermissions(permission);
        saveLastGuildInfo(myMemberInfo);
    }

    private void onHandleJoin(byte[] respData, ResultCallback callback) {
        Log.i(className, "guild onHandleJoin");
        if (callback == null)
            return;
        ListItem mr = parseRespData(ListItem.class, respData, callback);
        if (mr == null)
            return;
        // Only relays the result. No local apply list or member state changes here.
        Log.i(className, "onHandleJoin " + mr.info.code);
        callback.onResult(mr.info.code, mr.info.message);
    }

    private void onQuit(byte[] respData, ResultCallback callback) {
        QuitResponse qr = parseRespData(QuitResponse.class, respData, callback);
        if (qr == null)
            return;

        // The caller is answered before local cleanup and the quit event.
        int ret = qr.baseResp.code;
        if (callback != null) {
            callback.onResult(ret, qr.baseResp.message);
        }
        // Code -509 is also treated as having left, but only when the reply names the current
        // guild. For example, -509 for guild 42 cleans up when the user is in 42 and does nothing
        // when the user is in 43.
        if (ret == 0 || (ret == -509 && getMyGuildId() == qr.guildId)) {
            cleanGuildInfo(qr.guildId);
            notifyOnQuit(qr.guildId);
        }
    }

    /**
     * The guildId argument only chooses which sync preferences file is reset. Everything else
     * wiped here belongs to the current state: guild rows, admin table, membership, admin cache
     * and the cache entry for the user's account.
     */
    private void cleanGuildInfo(long guildId) {
        Log.i(className, "cleanGuildInfo");
        ResourceHelper.PreferencesProxy pref = ResourceHelper.getPreferencesProxy(String.format("sync_%d_%d", myMemberInfo.uid, guildId));
        // Entry "10" in the per-user, per-guild sync preferences is set back to 0.
        pref.putInt("10", 0);
        myGuildInfo = new MyGuildDetailInfo();
        guildDbStore.clearGuildInfo();
        guildAdminStore.clearMembers();
        myMemberInfo.guildId = 0;
        myMemberInfo.role = 0;
        myMemberInfo.updatePermissions(0);
        // The zeroed membership is mirrored to the account so onDbOpen sees no guild next time.
        ManagerProxy.getManager(AccountService.class).saveMyGuild(myMemberInfo.guildId, myMemberInfo.role, myMemberInfo.permissions);
        SimpleCache.remove(ManagerProxy.getManager(AccountService.class).getMyAccount());
        guildAdmins.clear();
        notifyOnGuildRedPointChanged();
    }

    private void onModify(byte[] respData, ResultCallback callback) {
        GuildModifyResponse response = parseRespData(GuildModifyResponse.class, respData, callback);
        if (response == null) {
            return;
        }
        int ret = response.baseResp.code;
        GuildDetailInfo guildInfo = null;
        // The returned guild's general info is saved on success. For the user's own guild only the
        // check-in fields are copied into myGuildInfo, so its other in-memory fields keep their
        // old values until a sync arrives.
        if (ret == 0) {
            guildInfo = new GuildDetailInfo(response.guild);
            guildDbStore.saveGeneralInfo(guildInfo);
            if (myGuildInfo != null && guildInfo.guildId > 0 && guildInfo.guildId == myGuildInfo.guildId) {
                myGuildInfo.saveMyCheckInfo(guildInfo);
                guildDbStore.saveCheckInDays(myGuildInfo);
            }
        }
        if (callback != null) {
            callback.onResult(ret, response.baseResp.message, guildInfo);
        }
    }

    private void onSuppleCheckIn(byte[] respData, ResultCallback callback) {
        Log.i(className, "guild onSuppleCheckIn");
        SuppleCheckInResponse response = parseRespData(SuppleCheckInResponse.class, respData, callback);
        if (response == null) {
            return;
        }
        Log.d(className, response.toString());
        int ret = response.baseResp.code;
        if (ret == 0) {
            Log.i(className, "onSuppleCheckIn ret " + ret + "supplable check in days" + response.checkinDays);
            // On success the returned day count is stored and the supplementable count is set to
            // 0, then the check-in event fires.
            if (myGuildInfo != null) {
                myGuildInfo.myCheckinDays = response.checkinDays;
                myGuildInfo.supplementCheckInDays = 0;
                guildDbStore.saveCheckInDays(myGuildInfo);
                EventCenter.notifyClients(IGuildEvent.GuildCheckinEvent.class, "onCheckinInfoChange");
            }
        }
        if (callback != null) {
            callback.onResult(ret, response.baseResp.message);
        }
    }

    private void onCheckIn(byte[] respData, ResultCallback callback) {
        Log.i(className, "guild onCheckIn");
        CheckInResponse response = parseRespData(CheckInResponse.class, respData, callback);
        if (response == null) {
            return;
        }
        Log.d(className, response.toString());
        int ret = response.baseResp.code;
        // The callback receives zeros unless the code is 0 and myGuildInfo exists.
        int myCheckinDays = 0;
        int supplementCheckInDays = 0;
        if (ret == 0) {
            Log.i(className, "onCheckin ret " + ret + " days " + response.checkinDays);
            if (myGuildInfo != null) {
                myCheckinDays = response.checkinDays;
                supplementCheckInDays = response.supplementCheckInDays;
                myGuildInfo.myCheckinDays = response.checkinDays;
                myGuildInfo.supplementCheckInDays = response.supplementCheckInDays;
                myGuildInfo.supplementCheckInPrice = response.supplementCheckInPrice;
                myGuildInfo.supplementedCheckInDays = response.supplementedCheckInDays;
                guildDbStore.saveCheckInDays(myGuildInfo);
            }
            // A sync check is requested after any successful check-in, even when myGuildInfo was
            // missing.
            ManagerProxy.getManager(INetworkManager.class).requestSyncCheck();
        }

        if (callback != null) {
            callback.onResult(ret, response.baseResp.message, myCheckinDays, supplementCheckInDays);
        }
    }

    private void onGetCheckinList(byte[] respData, ResultCallback callback) {
        ItemListResponse2 response = parseRespData(ItemListResponse2.class, respData, callback);
        if (response == null) {
            return;
        }
        int ret = response.header.code;
        List<GuildCheckinInfo> checkinList = null;
        // On success the cached check-in list is replaced entirely by this page.
        if (ret == 0) {
            List<Group> list = Arrays.asList(response.items);
            checkinList = new ArrayList<GuildCheckinInfo>();
            for (Group group : list) {
                GuildCheckinInfo info = new GuildCheckinInfo(group);
                checkinList.add(info);
            }
            guildCache.setCheckinInfos(checkinList);
        }
        if (callback != null) {
            callback.onResult(ret, response.header.message, checkinList);
        }
    }

    private void onPublishNotice(byte[] respData, ResultCallback callback) {
        PublishNoticeResponse response = parseRespData(PublishNoticeResponse.class, respData, callback);
        if (response == null) {
            return;
        }
        // No notice is cached here; callers refresh through requestNoticeList.
        if (callback != null) {
            Log.i(className, "guild onPublishNotice:" + response.baseResp.code + ",guildID:" + response.guildId);
            callback.onResult(response.baseResp.code, response.baseResp.message);
        }
    }

    private void onAddAdmin(byte[] respData, ResultCallback callback) {
        AddAdminResponse response = parseRespData(AddAdminResponse.class, respData, callback);
        if (response == null) {
            return;
        }
        // Without a callback nothing below runs, including the guildAdmins update.
        if (callback != null) {
            long uid = 0;
            int permission = 0;
            if (response.baseResp.code == 0) {
                uid = response.uid;
                permission = response.permissions;
                Object attach = callback.getAttach();
                // The new admin is taken from the callback's attachment and marked role 2 with the
                // granted permissions. If nothing is attached, only the caller is told.
                if (attach != null && attach instanceof GuildMemberInfo) {
                    GuildMemberInfo admin = (GuildMemberInfo) attach;
                    if (admin != null) {
                        admin.role = 2;
                        admin.updatePermissions(response.permissions);
                        guildAdmins.addGuildAdmin(admin);
                    }
                }
            }
            Log.i(className, "guild onAddAdmin " + response.baseResp.code + ",uid " + uid + " permissions " + permission);
            callback.onResult(response.baseResp.code, response.baseResp.message);
        }
    }

    private void onDeleteAdmin(byte[] respData, ResultCallback callback) {
        DeleteAdminResponse response = parseRespData(DeleteAdminResponse.class, respData, callback);
        if (response == null) {
            return;
        }
        // As with adding an admin, the in-memory and table updates happen only when a callback was
        // supplied.
        if (callback != null) {
            Log.i(className, "guild onDeleteAdmin " + response.baseResp.code);
            if (response.baseResp.code == 0 && response.uids != null) {
                List<Long> uidList = new ArrayList<Long>(response.uids.length);
                for (int uid : response.uids) {
                    uidList.add(Long.valueOf(uid));
                }
                // Demoted uids leave guildAdmins, and their table rows get their roles reset
                // rather than deleted.
                guildAdmins.removeGuildAdminsByUidList(uidList);
                guildAdminStore.resetMemberRoles(uidList);
            }
            callback.onResult(response.baseResp.code, response.baseResp.message);
        }
    }

    private void onDeleteMember(byte[] respData, ResultCallback callback) {
        ListResponse4 response = parseRespData(ListResponse4.class, respData, callback);
        if (response == null) {
            return;
        }
        Log.i(className, "guild onDeleteMember " + response.header.code);
        List<Long> uidList = new ArrayList<Long>();
        List<String> accountList = new ArrayList<String>();
        // Both id and name lists are processed when present. The callback receives the removed
        // uids and accounts, or two empty lists on failure.
        if (response.header.code == 0) {
            if (response.ids != null) {
                for (int uid : response.ids) {
                    uidList.add(Long.valueOf(uid));
                }
            }
            if (response.names != null) {
                for (String account : response.names) {
                    accountList.add(account);
                    guildCache.removeGroupMember(account); // 移除缓存中的群成员
                }
            }
            if (!uidList.isEmpty()) {
                guildAdmins.deleteGuildMemberByUidList(uidList);
                guildAdminStore.deleteMembersByUid(uidList);
            }
            if (!accountList.isEmpty()) {
                guildAdmins.deleteGuildMemberByAccountList(accountList);
                guildAdminStore.deleteMembersByAccount(accountList);
            }
        }
        if (callback != null) {
            callback.onResult(response.header.code, response.header.message, uidList, accountList);
        }
    }

    private void onGetNoticeList(byte[] respData, ResultCallback callback) {
        // The reply is parsed without the callback, so an unparsable reply never reaches the
        // caller.
        NoticeListResponse response = parseRespData(NoticeListResponse.class, respData);
        if (response == null) {
            return;
        }
        int ret = response.baseResp.code;
        if (ret == 0) {
            List<GuildNotice> list = Arrays.asList(response.notices);
            List<GuildNoticeInfo> noticeList = new ArrayList<GuildNoticeInfo>();
            for (GuildNotice noticeRecord : list) {
                GuildNoticeInfo info = new GuildNoticeInfo(noticeRecord);
                noticeList.add(info);
            }
            if (response.offset == 0) { // 只缓存最新的数据
                guildCache.setNoticeList(response.guildId, noticeList);
            }
            if (callback != null) {
                callback.onResult(0, null, noticeList);
            }
        } else {
            if (callback != null) {
                callback.onResult(ret, response.baseResp.message);
            }
        }
    }

    @Override
    protected void onResp(int cmd, byte[] reqdata, byte[] respdata, ResultCallback callback) {
        // Routes each reply by the command number it was sent with. Unknown numbers fall through
        // to default and are dropped.
        switch (cmd) {
        case 42:
            onSearch(respdata, callback);
            break;
        case 40:
            onGetInfo(respdata, callback);
            break;
        case 48:
            onApplyJoin(respdata, callback);
            break;
        case 51:
            onHandleJoin(respdata, callback);
            break;
        case 49:
            onQuit(respdata, callback);
            break;
        case 39:
            onGuildCreate(respdata, callback);
            break;
        case 81:
            onCheckIn(respdata, callback);
            break;
        case 82:
            onGetCheckinList(respdata, callback);
            break;
        case 100:
            onPublishNotice(respdata, callback);
            break;
        case 84:
            onAddAdmin(respdata, callback);
            break;
        case 85:
            onDeleteAdmin(respdata, callback);
            break;
        case 91:
            onDeleteMember(respdata, callback);
            break;
        case 92:
            onGetNoticeList(respdata, callback);
            break;
        case 50:
            onGuildDismiss(respdata, callback);
            break;
        case 130:
            onGuildModify(respdata, callback);
            break;
        case 137:
            onGuildQuickJoin(respdata, callback);
            break;
        case 462:
            onSuppleCheckIn(respdata, callback);
            break;
        case 41:
            onModify(respdata, callback);
            break;
        case 101:
            onModifyNotice(respdata, callback);
            break;
        case 102:
            onDeleteNotice(respdata, callback);
            break;
        case 103:
            onModifyGuildMemberRemark(respdata, callback);
            break;
        case 104:
            onMemberEnableGuildPrefix(respdata, callback);
            break;
        case 105:
            onModifyCustomPermission(respdata, callback);
            break;
        case 170:
            onTopGuildList(respdata, callback);
            break;
        case 350:
            onGuildGetStarLevel(respdata, callback);
            break;
        case 352:
            onRequestGuildMemberInfo(respdata, callback);
            break;
        case 46:
            onGetMemberList(respdata, callback);
            break;
        case 354:
            onGuildVerifyMembers(respdata, callback);
            break;
        default:
            break;
        }
    }
    
    private void onGuildVerifyMembers(byte[] respData, ResultCallback callback){
        Log.i(className, "on guild verify");
        GuildVerifyResponse responObj = parseRespData(GuildVerifyResponse.class, respData);
        // A missing reply or base response reports -100003. A non-zero code calls no callback at
        // all.
        if (responObj == null || responObj.baseResp == null){
            if (callback != null){
                callback.onResult(-100003, "");
            }
            return;
        }
        if (responObj.baseResp.code == 0){
            List list = null;
            // Accounts are preferred. Uids are boxed into a list only when no accounts came back,
            // and the list is null when neither is present.
            if (responObj.accounts != null){
                list = Arrays.asList(responObj.accounts);
            }else if (responObj.uids != null){
                list = new ArrayList<Integer>(responObj.uids.length);
                for (int item : responObj.uids){
                    list.add(Integer.valueOf(item));
                }
            }
            if (callback != null){
                callback.onResult(responObj.baseResp.code, "", list);
            }
        }
    }
    
    private void onGetMemberList(byte[] respData, ResultCallback callback){
        Log.i(className, "on req guild member list");
        GuildMemberListResponse responObj = parseRespData(GuildMemberListResponse.class, respData);
        // A missing reply or base response reports -100003 and caches nothing.
        if (responObj == null || responObj.baseResp == null){
            if (callback != null){
                callback.onResult(-100003, "");
            }
            return;
        }
        Log.d(className, "member list begin %d", responObj.offset);
        final List<GuildMemberInfo> memberList = new ArrayList<GuildMemberInfo>(responObj.members.length);
        if (responObj.members == null){
            Log.e(className, "member list null");
        }else{
            // Each member is cached as it is read, so later getGuildMemberInfo calls can find it.
            for (Owner owner : responObj.members){
                GuildMemberInfo memberInfo = new GuildMemberInfo(owner);
                memberList.add(memberInfo);
                guildCache.putGroupMember(memberInfo); // 保存到缓存
            }
        }
        if (callback != null){
            callback.onResult(responObj.baseResp.code, "", memberList);
        }
    }

    private void onRequestGuildMemberInfo(byte[] respdata, ResultCallback callback) {
        Log.i(className, "on req guild member resp");
        RequestMemberInfoResponse responObj = parseRespData(RequestMemberInfoResponse.class, respdata, callback);
        if (responObj == null || responObj.baseResp == null) {
            Log.e(className, "resp or base resp null");
            if (null != callback) {
                callback.onResult(-100003, "");
            }
            return;
        }
        List<GuildMemberInfo> memberList = new ArrayList<GuildMemberInfo>();
        // Members are cached only on success. The callback gets an empty list otherwise.
        if (responObj.baseResp.code == 0) {
            for (Owner owner : responObj.members) {
                GuildMemberInfo memberInfo = new GuildMemberInfo(owner);
                guildCache.putGroupMember(memberInfo); // 保存到缓存
                memberList.add(memberInfo);
            }
        }
        if (null != callback) {
            callback.onResult(responObj.baseResp.code, "", memberList);
        }
    }

    private void onGuildGetStarLevel(byte[] respdata, ResultCallback callback) {
        GuildStarLevelResponse response = parseRespData(GuildStarLevelResponse.class, respdata, callback);
        // An unparsable reply returns silently, while a non-zero code is passed to the callback.
        if (response == null || response.baseResp == null) {
            return;
        }
        if (response.baseResp.code != 0) {
            if (callback != null) {
                callback.onResult(response.baseResp.code, response.baseResp.message);
            }
            return;
        }
        Log.d(TAG, " starLevel " + response.starLevel + " scores icon " + response.levelUrl + " guildid " + getMyGuildId());
        ResourceHelper.PreferencesProxy preProxy = ResourceHelper.getPreferencesProxy("userconfig");
        // Autocommit is turned off so the URL, the level and both score strings are committed
        // together.
        preProxy.setAutocommit(false);

        int myGuildId = (int) getMyGuildId();
        String levelUrl = response.levelUrl;
        // Every key ends with the current guild id, for example guild 42 gives
        // my_guild_star_level_42.
        preProxy.putString(String.format("my_guild_star_level_url_%d", myGuildId), levelUrl);
        preProxy.putInt(String.format("my_guild_star_level_%d", myGuildId), response.starLevel);

        // 提取评分细节
        for (int i = 0; i < response.scores.length; i++) {
            GuildScoreItem scoreItem = response.scores[i];
            // Each score is flattened to five comma-joined fields (name, yesterday, today, total,
            // daily limit), for example "Popular,3,5,120,10". Type 0 goes to the popular key, type
            // 1 to the activity key, and other types are not stored.
            String scoreStr = scoreItem.name + "," + scoreItem.yesterdayScore + "," + scoreItem.todayScore + "," + scoreItem.totalScore + "," + scoreItem.todayLimit;
            if (scoreItem.type == 0) {
                preProxy.putString(String.format("my_guild_star_level_popular_%d", myGuildId), scoreStr);
            } else if (scoreItem.type == 1) {
                preProxy.putString(String.format("my_guild_star_level_activity_%d", myGuildId), scoreStr);
            }
        }
        preProxy.commit();
        if (callback != null) {
            callback.onResult(0, "");
        }
    }

    @Override
    public void requestGuildStarLevel(int guildId, ResultCallback callback) {
        // Command 350. The reply is written to the userconfig preferences and only the result code
        // is returned.
        StarLevelRequest request = getProtoReq(StarLevelRequest.class);
        request.guildId = guildId;
        sendRequest(350, request, callback);
    }

    @Override
    public int getGuildStarLevel(int guildId) {
        ResourceHelper.PreferencesProxy pref = ResourceHelper.getPreferencesProxy("userconfig");
        // Returns -1 when no level was ever stored for that guild.
        return pref.getInt(String.format("my_guild_star_level_%d", guildId), -1);
    }

    @Override
    public GuildScore getGuildStarScore(int guildId, int type) {
        ResourceHelper.PreferencesProxy pref = ResourceHelper.getPreferencesProxy("userconfig");
        String scoresDetails = "";
        GuildScore guildScore = new GuildScore();
        if (type == 0) {
            scoresDetails = pref.getString(String.format("my_guild_star_level_popular_%d", guildId));
        } else if (type == 1) {
            scoresDetails = pref.getString(String.format("my_guild_star_level_activity_%d", guildId));
        }
        if (StringUtils.isEmpty(scoresDetails)) {
            return guildScore;
        }
        // Splits the string written by onGuildGetStarLevel. For example, "Popular,3,5,120,10"
        // gives name Popular, yesterday 3, today 5, total 120 and limit 10. A missing entry or a
        // type other than 0 or 1 returns an empty GuildScore.
        String[] params = scoresDetails.split(",");
        guildScore.scoreName = params[0];
        guildScore.yesterdayScore = Integer.valueOf(params[1]);
        guildScore.todayScore = Integer.valueOf(params[2]);
        guildScore.totalScore = Integer.valueOf(params[3]);
        guildScore.todayLimit = Integer.valueOf(params[4]);
        return guildScore;
    }

    @Override
    public String getGuildStarUrl(int guildId) {
        ResourceHelper.PreferencesProxy pref = ResourceHelper.getPreferencesProxy("userconfig");
        // Reads the icon URL stored by the star-level reply for that guild id.
        return pref.getString(String.format("my_guild_star_level_url_%d", guildId));
    }

    private void onTopGuildList(byte[] respData, ResultCallback callback) {
        ItemBatchResponse response = parseRespData(ItemBatchResponse.class, respData, callback);
        Log.v(TAG, "on top guild list resp ");
        if (response == null || response.header == null) {
            if (null != callback) {
                callback.onResult(-100003, "");
            }
            return;
        }

        int ret = response.header.code;
        String info = response.header.message;
        Log.v(TAG, "top guild list ret = " + ret + " msg = " + info);
        // The list is built and handed to the callback even on failure, but it replaces the cached
        // top list only when the code is 0.
        List<GuildBaseInfo> topGuildList = new ArrayList<GuildBaseInfo>();
        for (int i = 0; i < response.items.length; i++) {
            topGuildList.add(new GuildBaseInfo(response.items[i]));
        }
        if (ret == 0) {
            guildCache.setTopGuildList(topGuildList);
        }
        if (null != callback) {
            callback.onResult(ret, info, topGuildList);
        }
    }

    private void onGuildQuickJoin(byte[] respData, ResultCallback callback) {
        QuickJoinResponse response = parseRespData(QuickJoinResponse.class, respData, callback);
        if (response == null) {
            return;
        }
        int ret;
        String msg = "";
        // A missing base response becomes -100004 with an empty message.
        if (response.baseResp != null) {
            ret = response.baseResp.code;
            msg = response.baseResp.message;
        } else {
            Log.w(className, "on guild quick join wrong base resp.");
            ret = -100004;
        }
        Log.i(className, "onGuildQuickJoin ret " + ret);
        // A successful quick join fills local guild state the same way as an ordinary join, from
        // the guild record in the reply.
        if (ret == 0) {
            updateGuildInfoWhileJoinSuccess(response.guild);
        }
        if (callback != null) {
            callback.onResult(ret, msg);
        }
    }

    private void onGuildModify(byte[] respData, ResultCallback callback) {
        ToggleRecord response = parseRespData(ToggleRecord.class, respData, callback);
        if (response == null) {
            return;
        }
        int ret;
        String msg = "";
        if (response.header != null) {
            ret = response.header.code;
            msg = response.header.message;
        } else {
            Log.w(className, "on dismiss guild wrong base resp.");
            ret = -100004;
        }
        // Reply to command 130. On success the guild's needVerify flag is set from the reply's
        // enabled field.
        if (ret == 0) {
            getMyGuildInfo().needVerify = response.enabled;
        }
        if (callback != null) {
            callback.onResult(ret, msg);
        }
    }

    private void onGuildDismiss(byte[] respData, ResultCallback callback) {
        Log.d(className, "on guild dismiss.");
        ResultHolder response = parseRespData(ResultHolder.class, respData, callback);
        if (response == null) {
            return;
        }
        int ret;
        String msg;
        if (response.payload != null) {
            ret = response.payload.code;
            msg = response.payload.message;
        } else {
            Log.w(className, "on dismiss guild wrong base resp.");
            ret = -100004;
            msg = "";
        }

        // 解散群之后要清理本地群数据
        if (ret == 0) {
            EventCenter.notifyClients(IGuildEvent.GuildDismissEvent.class, "onGuildDismiss", myMemberInfo.guildId);
            cleanGuildInfo(myMemberInfo.guildId);
        }

        if (callback != null) {
            callback.onResult(ret, msg);
        }
    }

    private void onSyncApplyList(List<SyncItem> items, boolean notify) {
        Log.i(className, "onSyncApplyList size " + items.size());
        // Each item replaces the whole cached apply list, so with several items the last one wins.
        // The change event fires only for live syncs.
        for (SyncItem item : items) {
            ApplyListPb pb = parsePbData(ApplyListPb.class, item.data);
            List<GuildApplyProto> guildlist = Arrays.asList(pb.items);
            List<GuildApplyInfo> applyList = new ArrayList<GuildApplyInfo>();
            for (GuildApplyProto rawdata : guildlist) {
                Log.d(className, "apply guildId=" + rawdata.guildId + " status=" + rawdata.state);
                GuildApplyInfo info = new GuildApplyInfo(rawdata);
                applyList.add(info);
            }
            guildCache.setApplyInfos(applyList);
            if (notify) {
                EventCenter.notifyClients(IGuildEvent.ApplyListChangeEvent.class, "onApplyListChange", applyList);
            }
        }
    }

    private void onSyncGuildInfo(List<SyncItem> items, boolean notify) {
        Log.i(className, "onSyncGuildInfo size " + items.size());
        for (SyncItem item : items) {
            GuildDetailBundle detailSync = parsePbData(GuildDetailBundle.class, item.data);
            // An unparsable item stops the whole batch, skipping any items after it.
            if (detailSync == null) {
                Log.w(TAG, "detailSync null");
                return;
            }
            if (myGuildInfo == null) {
                myGuildInfo = new MyGuildDetailInfo();
            }
            Log.d(className, detailSync.toString());

            // General info also drives membership: guild id and role are copied into myMemberInfo
            // and persisted before the general-info event.
            if (detailSync.generalInfo != null) {
                long oldId = myGuildInfo.guildId;
                myGuildInfo.updateGeneralInfo(detailSync.generalInfo);
                myMemberInfo.guildId = myGuildInfo.guildId;
                myMemberInfo.role = myGuildInfo.myRole;
                if (oldId != myGuildInfo.guildId) {
                }
                guildDbStore.saveGeneralInfo(myGuildInfo);
                Log.d(className, "onSyncGuildInfo my permissions = %d", myMemberInfo.permissions);
                saveLastGuildInfo(myMemberInfo);
                notifyOnGuildGeneralInfoChanged();
            }

            if (detailSync.extraInfo != null) {
                String oldFaceMd5 = myGuildInfo.faceMD5;
                myGuildInfo.updateExtraInfo(detailSync.extraInfo);
                String newFaceMd5 = myGuildInfo.faceMD5;
                // A change in the face MD5 triggers an icon refresh for the guild account.
                if (!TextUtils.equals(oldFaceMd5, newFaceMd5)) {
                    Log.i(TAG, "guild face change");
                    EventCenter.notifyClients(IIconEvent.class, "shouldUpdateIcon", myGuildInfo.getAccount(), newFaceMd5);
                }
                // A group list present in the extra info means group order may have changed, so
                // listeners are told.
                if (detailSync.extraInfo.items != null) {
                    EventCenter.notifyClients(IGuildEvent.GuildGroupEvent.class, "onGroupOrderChange");
                }
                guildDbStore.saveExtraInfo(myGuildInfo);
                notifyOnGuildExtraInfoChanged();
            }

            if (detailSync.gameInfo != null) {
                myGuildInfo.updateGameInfo(detailSync.gameInfo);
                notifyOnGuildGameChanged();
                guildDbStore.saveGameInfo(myGuildInfo);
            }

            if (detailSync.redPointInfo != null) {
                // A copy of the old set is compared with the updated one. Red points are saved,
                // and announced on live syncs, only when the set actually changed.
                Set<Integer> oldRedPoints = new HashSet<Integer>(myGuildInfo.getRedPointSet());
                myGuildInfo.updateRedPointInfo(detailSync.redPointInfo);
                if (!oldRedPoints.equals(myGuildInfo.getRedPointSet())) {
                    if (notify)
                        notifyOnGuildRedPointChanged();
                    guildDbStore.saveRedPointInfo(myGuildInfo);
                }
            }

            if (detailSync.numbersInfo != null) {
                myGuildInfo.updateNumbersInfo(detailSync.numbersInfo);
                // Numbers are always saved, but announced only on live syncs.
                if (notify)
                    notifyOnGuildNumbersChanged();
                guildDbStore.saveNumbersInfo(myGuildInfo);
            }
        }
    }
    
    /**
     * Returns the new list's game ids and notifies the game manager only when the list changed and
     * the new list is non-null. In every other case the result is empty.
     */
    private List<Integer> updateGuildGameCache(List<Game> oldGameList, List<Game> newGameList){
        List<Integer> gameIds = new ArrayList<Integer>();
        if (!ListUtils.isEquals(oldGameList, newGameList)){// 游戏列表有变化
            if (newGameList != null){
                for (int i = 0; i < newGameList.size(); ++i) {
                    gameIds.add(newGameList.get(i).gameID);
                }
                GuildGameManager guildGameManager = (GuildGameManager)ManagerProxy.getManager(GuildGameService.class);
                guildGameManager.onGuildGameChange(oldGameList, newGameList);
            }
        }
        return gameIds;
    }

    private void onSyncGuildAdmins(List<SyncItem> items, boolean notify) {
        Log.i(className, "onSyncGuildAdmin size %d", items.size());
        // Admins added or updated and admins removed are collected across all items. They are then
        // written to the table in one batch each and reported in one event.
        Map<String, GuildMemberInfo> newOrExistedAdmins = new HashMap<String, GuildMemberInfo>();
        List<Long> removedMembers = new ArrayList<Long>();
        Set<String> removedAdmins = new HashSet<String>();
        boolean isBeExluded = false;
        for (SyncItem item : items) {
            AdminSyncPb adminSync = parsePbData(AdminSyncPb.class, item.data);
            Log.d(className, adminSync.toString());
            // The chairman is read before and after each item. A different, non-null chairman is
            // copied into myGuildInfo.
            final GuildMemberInfo oldChairman = guildAdmins.getGuildChairman();
            if (adminSync.removed) {
                removedMembers.add(Long.valueOf(adminSync.uid));
                removedAdmins.add(adminSync.account);
                guildAdmins.removeGuildAdminByUid(adminSync.uid);
                // isBeExluded marks any change to the user's own admin entry. A removal drops the
                // user to role 3 with default member permissions.
                if (myMemberInfo.uid == adminSync.uid) {
                    isBeExluded = true;
                    myMemberInfo.role = 3;
                    myGuildInfo.myRole = myMemberInfo.role;
                    myMemberInfo.updatePermissions(GuildPermission.defaultGuildMemberPermissions());
                }
            } else if (adminSync.admin != null) {
                GuildMemberInfo admin = new GuildMemberInfo(adminSync.admin);
                newOrExistedAdmins.put(adminSync.account, admin);
                guildAdmins.addGuildAdmin(admin);
                if (myMemberInfo.uid == adminSync.uid) {
                    isBeExluded = true;
                    // When the user becomes or stays an admin, the role and permissions come
                    // straight from the synced record.
                    myMemberInfo.role = admin.role;
                    myGuildInfo.myRole = myMemberInfo.role;
                    myMemberInfo.updatePermissions(admin.permissions);
                }
            }
            final GuildMemberInfo newChairman = guildAdmins.getGuildChairman();
            if (oldChairman != newChairman && newChairman != null) {
                myGuildInfo.chairman = newChairman;
            }
        }

        if (!newOrExistedAdmins.isEmpty()) {
            guildAdminStore.insertMembers(newOrExistedAdmins.values());
        }

        if (!removedMembers.isEmpty()) {
            guildAdminStore.deleteMembersByUid(removedMembers);
        }

        // The role-change event and persistence happen only if the user's own entry changed. The
        // admins-changed event fires on every call, whatever the notify flag.
        if (isBeExluded) {
            saveLastGuildInfo(myMemberInfo);
            notifyOnMyGuildRoleChanged();
        }
        notifyOnGuildAdminsChanged(newOrExistedAdmins, removedAdmins);
    }

    private void onSyncGuildCheckIn(List<SyncItem> items, boolean notify) {
        Log.i(className, "onSyncGuildCheckIn size " + items.size());
        GuildDetailInfo info = getMyGuildInfo();
        // Outside a guild, check-in syncs are ignored.
        if (info == null) {
            return;
        }
        for (SyncItem item : items) {
            Log.d(className, item.toString());
            CheckInInfo checkinSyncPb = parsePbData(CheckInInfo.class, item.data);
            if (checkinSyncPb == null) {
                Log.e(className, "check in sync null !!!");
                return;
            }
            Log.d(className, checkinSyncPb.toString());
            if (myGuildInfo == null) {
                Log.e(className, "my guild info is null when check in sync !!!");
                return;
            }
            int oldMyCheckinDays = myGuildInfo.myCheckinDays;
            int oldSuppleCheckInDays = myGuildInfo.supplementCheckInDays;
            int oldCheckInCount = myGuildInfo.checkInCount;
            // Old values are kept so that only the changed slices are written. The check-in list
            // is also saved whenever the sync carried one, even if its hash did not change.
            int oldHashcode = myGuildInfo.topCheckinList.hashCode();

            myGuildInfo.updateCheckIn(checkinSyncPb);
            if (oldMyCheckinDays != myGuildInfo.myCheckinDays) {
                guildDbStore.saveMyCheckDays(myGuildInfo);
            }
            if (oldSuppleCheckInDays != myGuildInfo.supplementCheckInDays) {
                guildDbStore.saveSupplementCheckDays(myGuildInfo);
                guildDbStore.saveSupplementCheckDaysPrice(myGuildInfo);
                guildDbStore.saveSupplementedCheckDays(myGuildInfo);
            }
            if (oldCheckInCount != myGuildInfo.checkInCount) {
                guildDbStore.saveCheckInCount(myGuildInfo);
            }
            if (checkinSyncPb.checkinList != null || oldHashcode != myGuildInfo.topCheckinList.hashCode()) {
                guildDbStore.saveCheckInList(myGuildInfo);
            }
            
            // The check-in event fires for every item, whatever the notify flag.
            EventCenter.notifyClients(IGuildEvent.GuildCheckinEvent.class, "onCheckinInfoChange");
        }

        // Because lastCheckinDate is only ever set to "", the cached check-in list is dropped on
        // the first such sync after startup and kept afterwards.
        if (!"".equals(lastCheckinDate)) {
            Log.i(className, "new checkin date  old " + lastCheckinDate);
            guildCache.setCheckinInfos(null);
        }
        lastCheckinDate = "";
    }

    private void onSyncGuildChange(List<SyncItem> items, boolean notify) {
        Log.i(className, "onSyncGuildChange");
        for (SyncItem item : items) {
            GuildChangePb changePb = parsePbData(GuildChangePb.class, item.data);

            Log.i(TAG, "local guild id " + myMemberInfo.guildId + " sync guild id " + changePb.guildId);
            // A different guild id means the user changed guild. Old local data is wiped first,
            // then the new id is set with role and permissions at 0.
            if (myMemberInfo.guildId != changePb.guildId) {
                long oldId = myMemberInfo.guildId;
                cleanGuildInfo(oldId);
                myMemberInfo.guildId = changePb.guildId;
                myMemberInfo.role = 0;
                myMemberInfo.updatePermissions(0);
                // Reason 1 (logged as a quit) fires the quit event. Reason 2 (logged as a kick)
                // sets the kicked flag and fires the kick event. Reason 3 (logged as a dismissal)
                // sets the dismissed flag and fires the dismiss event. The flags are stored even
                // when notify is false.
                if (changePb.guildId == 0) { // user not in guild now
                    switch (changePb.reason) {
                    case 1:
                        Log.w(TAG, "user has quit guild");
                        if (notify)
                            notifyOnQuit(oldId);
                        break;
                    case 2:
                        Log.w(TAG, "user was kicked out guild");
                        ResourceHelper.PreferencesProxy pref = ResourceHelper.getPreferencesProxy("guildKickInfo" + myMemberInfo.uid);
                        pref.putBoolean("guildIsKicked", true);
                        if (notify)
                            EventCenter.notifyClients(IGuildEvent.GuildKickEvent.class, "onKick", oldId);
                        break;
                    case 3:
                        Log.w(TAG, "guild dismissed");
                        ResourceHelper.PreferencesProxy pref2 = ResourceHelper.getPreferencesProxy("guildKickInfo" + myMemberInfo.uid);
                        pref2.putBoolean("guildIsDismissed", true);
                        if (notify)
                            EventCenter.notifyClients(IGuildEvent.GuildDismissEvent.class, "onGuildDismiss", oldId);
                        break;
                    default:
                        break;
                    }
                } else {
                    // Moving into another guild through sync makes the user role 3 with default
                    // member permissions, until an admin sync says otherwise.
                    myMemberInfo.role = 3;
                    myMemberInfo.updatePermissions(GuildPermission.defaultGuildMemberPermissions());
                }
            }
            // Runs for every item even when the id did not change, so the account mirror is
            // refreshed and another sync check is requested each time.
            ManagerProxy.getManager(AccountService.class).saveMyGuild(myMemberInfo.guildId, myMemberInfo.role, myMemberInfo.permissions);
            ManagerProxy.getManager(INetworkManager.class).requestSyncCheck();
        }
    }

    @Override
    public void onSync(int synctype, List<SyncItem> items) {
        // Live pushes pass notify=true, so red point, numbers, quit, kick and dismiss events are
        // fired.
        handleSyncing(synctype, items, true);
    }

    @Override
    public void onSyncingBack(int synctype, List<SyncItem> items) {
        // Catch-up data passes notify=false, which suppresses only those events guarded by the
        // flag.
        handleSyncing(synctype, items, false);
    }

    private void handleSyncing(int synctype, List<SyncItem> items, boolean notify) {
        // Routes by sync type. Types without a case are ignored.
        switch (synctype) {
        case 7:
            onSyncApplyList(items, notify);
            break;
        case 25:
            onSyncGuildAdmins(items, notify);
            break;
        case 24:
            onSyncGuildInfo(items, notify);
            break;
        case 26:
            onSyncGuildCheckIn(items, notify);
            break;
        case 13:
            onSyncGuildChange(items, notify);
            break;
        case 28:
            onSyncConfigGuildActivity(items);
            break;
        default:
            break;
        }
    }

    private void onSyncConfigGuildActivity(List<SyncItem> syncItems) {
        // Only the first item is parsed. It replaces the whole activity list, and an empty config
        // leaves an empty list.
        if (syncItems == null || syncItems.size() <= 0) {
            return;
        }
        try {
            Log.d(className, "onSyncConfigGuildActivity start");
            GuildActivityConfigPb configPb = GuildActivityConfigPb.parseFrom(syncItems.get(0).data);
            List<GuildActivityModel> syncList = new ArrayList<GuildActivityModel>();
            if (configPb != null && configPb.activities.length > 0) {
                for (GuildActivityPb itemPb : configPb.activities) {
                    syncList.add(new GuildActivityModel(itemPb));
                }
            }
            Log.d(className, "onSyncConfigGuildActivity guildActivity Size: " + syncList.size());
            guildCache.setActivityList(syncList);
            EventCenter.notifyClients(IGuildActivityEvent.class, "updateGuildActivity");
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
    }

    private void saveLastGuildInfo(GuildMemberInfo memberInfo) {
        ResourceHelper.PreferencesProxy pref = ResourceHelper.getPreferencesProxy("last_user_guild");
        // The remembered guild id is updated only for a non-zero id, so leaving a guild keeps the
        // old value for onDbOpen to compare against. The key uses myMemberInfo.uid even when
        // another record is passed in.
        if (memberInfo.guildId != 0) {
            pref.putLong(myMemberInfo.uid + "_guildid", memberInfo.guildId);
        }
        // 保存群信息
        ManagerProxy.getManager(AccountService.class).saveMyGuild(memberInfo.guildId, memberInfo.role, memberInfo.permissions);
    }

    private void notifyOnQuit(long guildId) {
        Log.i(className, "notify onQuitGuild " + guildId);
        EventCenter.notifyClients(IGuildEvent.GuildQuitEvent.class, "onQuitGuild", guildId);
    }

    private void notifyOnGuildGeneralInfoChanged() {
        EventCenter.notifyClients(IGuildEvent.MyGuildGeneralInfoChangeEvent.class, "onGeneralInfoChange", myGuildInfo);
    }

    private void notifyGuildOnCreated() {
        EventCenter.notifyClients(IGuildEvent.GuildCreatedEvent.class, "onGuildCreated");
    }

    private void notifyOnGuildExtraInfoChanged() {
        EventCenter.notifyClients(IGuildEvent.MyGuildExtraInfoChangeEvent.class, "onExtraInfoChange", myGuildInfo);
    }

    private void notifyOnGuildGameChanged() {
        // The payload is the game list computed by GuildGameService for the current guild info.
        GuildGameService guildGameService = ManagerProxy.getManager(GuildGameService.class);
        EventCenter.notifyClients(IGuildEvent.MyGuildGameInfoChangeEvent.class, "onGameInfoChange", guildGameService.getGuildGameList(myGuildInfo));
    }

    private void notifyOnGuildRedPointChanged() {
        EventCenter.notifyClients(IGuildEvent.GuildUpdateEvent.class, "onGuildUpdateUnread");
    }

    private void notifyOnGuildNumbersChanged() {
        EventCenter.notifyClients(IGuildEvent.MyGuildNumbersChangeEvent.class, "onNumbersChange", myGuildInfo);
    }

    private void notifyOnGuildAdminsChanged(Map<String, GuildMemberInfo> newOrExistedAdmins, Set<String> removedAdmins) {
        EventCenter.notifyClients(IGuildEvent.GuildAdminsChangeEvent.class, "onAdminsInfoChange", newOrExistedAdmins, removedAdmins);
    }

    private void notifyOnMyGuildRoleChanged() {
        EventCenter.notifyClients(IGuildEvent.MyGuildRoleChangeEvent.class, "onMyGuildRoleChange");
    }
    
    /**
     * Returns "" when there is no guild info. The user's own guild group id maps to a guild-group
     * account, and any other id is treated as a game group.
     */
    private String groupIdToGroupAccount(long groupId){
        if (myGuildInfo == null){
            return "";
        }
        if (myGuildInfo.guildGroupId == groupId){
            return AccountUtils.toGuildGroupAccount((int)groupId);
        }
        return AccountUtils.toGameGroupAccount((int)groupId);
    }

    @Override
    public void cleanApplyingGuildList() {
        // Sets an empty list rather than null, so readers can iterate the result.
        guildCache.setApplyInfos(new ArrayList<GuildApplyInfo>());
    }

    @Override
    public void modifyGuildVerify(long guildId, boolean shouldVerify, ResultCallback callback) {
        Log.i(className, "modifyGuildVerify " + guildId + " shouldVerify " + shouldVerify);
        // No role check is made here. The guild id travels in level and the flag in enabled for
        // command 130, handled by onGuildModify.
        StatusRequest request = getProtoReq(StatusRequest.class);
        request.level = (int) guildId;
        request.enabled = shouldVerify;
        sendRequest(130, request, callback);
    }
    
    @Override
    public void applyGuildQuickJoin(long guildId, String code, ResultCallback callback){
        ListRequest4 req = getProtoReq(ListRequest4.class);
        req.page = (int) guildId;
        // The invite code is sent only when not blank.
        if (!StringUtils.isBlank(code)){
            req.token = code;
        }
        // Size is 1 when ChannelInfo2 reports an app id above 0, and 2 otherwise.
        if (ChannelInfo2.getAppId() > 0){
            req.size = 1;
        }else{
            req.size = 2;
        }
        Log.v(TAG, "send guild quick join guildId %d inviteCode %s", guildId, code);
        sendRequest(137, req, callback);
    }
}
