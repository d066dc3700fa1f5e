/*
 * Stand-in for the app's backend server, which can't be had: interest groups (location-based game
 * groups), their members and join requests.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.AddMemberResponse;
import unnamed.CircleGameResponse;
import unnamed.ConfigRequest;
import unnamed.ContentRecord2;
import unnamed.CountRequest7;
import unnamed.CountedValues;
import unnamed.DetailedResponse2;
import unnamed.DeviceProfile2;
import unnamed.DismissGroupRequest;
import unnamed.DismissGroupResponse;
import unnamed.EntryListResponse;
import unnamed.Entry;
import unnamed.ErrorDetail;
import unnamed.GroupDetailRequest;
import unnamed.GroupDetailResponse;
import unnamed.HeaderedCodes;
import unnamed.IdListRequest;
import unnamed.IdListResponse;
import unnamed.IndexedRecord;
import unnamed.IntListRequest;
import unnamed.IntListWithObject;
import unnamed.InterestGroupExtendedPb;
import unnamed.InterestGroupInfoPb;
import unnamed.InterestGroupListResponsePb;
import unnamed.InterestGroupMemberPb;
import unnamed.ItemBatch2;
import unnamed.KeyValueRequest;
import unnamed.MemberListRequest;
import unnamed.MemberListResponse;
import unnamed.NameValuePair;
import unnamed.NeedVerifyResponse;
import unnamed.ObjectWithStrings;
import unnamed.ObjectWithStringsBeta;
import unnamed.OrderRequest;
import unnamed.PageRequest7;
import unnamed.PagedRequest5;
import unnamed.PagingInfo;
import unnamed.ProfileMessage;
import unnamed.ProfileWrapper;
import unnamed.QueryRequest2;
import unnamed.RemoveMemberResponse;
import unnamed.RequestDetail;
import unnamed.ResourceQuery;
import unnamed.ResponseBatch;
import unnamed.SearchGameRequest;
import unnamed.SearchRequest6;
import unnamed.SectionInfo;
import unnamed.SettingsRequest;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;
import unnamed.TargetRequest;
import unnamed.TextRequest4;
import unnamed.VerifyRequest;

/**
 * Stand-in for the app's backend server, which can't be had: interest groups (name, game,
 * description, city, owner and members with their roles, whether joining needs the owner's
 * approval) and the join requests waiting for approval. Answers the commands InterestGroupManager
 * sends: how many groups an account may still create (370), search by name, game or group number
 * (371), search by game near a city (385), create (373), the groups recommended for a city (374),
 * join (375), quit (376), the member list (380), a group's detail (384) and games by name (389);
 * add members (377), remove one (378), mute (381) and unmute (393) members, make (391) and unmake
 * (392) admins; the owner's edits: rename (379), approve a join request (382), dismiss (386), the
 * description (388) and whether joining needs approval (390); and, in the sync
 * (cmd 32, type {@link #SYNC_TYPE}), the account's groups (sync cmd 23). Shares the lock of
 * {@link BackendState}; the game list is {@link HomeShortcutBackend}'s.
 */
public class InterestGroupBackend {

    /** Roles as InterestGroupMemberInfo reads them. */
    public static final int ROLE_OWNER = 1;
    public static final int ROLE_ADMIN = 2;
    public static final int ROLE_MEMBER = 3;
    /** Interest groups one account may own, and members one may hold. */
    static final int GROUPS_PER_ACCOUNT = 2;
    static final int MEMBERS_PER_GROUP = 200;
    /** Answer code of a request on a group that doesn't exist or can't take it. */
    static final int ERR_GROUP_FAILED = -1700;
    /** The sync type whose items carry the account's interest groups (sync cmd 23). */
    public static final int SYNC_TYPE = 8;
    static final int SYNC_CMD_GROUP = 23;
    /** Result types of the search (cmd 371), as InterestGroupManager.onSearchGroup reads them. */
    static final int FOUND_NOTHING = 0;
    static final int FOUND_GAMES = 1;
    static final int FOUND_GROUPS = 2;
    static final int FOUND_ONE_GROUP = 3;
    /** The assistant's message type of a join request (ApplyJoinItem). */
    static final int MSG_APPLY_JOIN = 29;
    /** The longest name the client's rename dialog takes, the description's bounds of its editor. */
    static final int NAME_MAX = 15;
    static final int DESC_MIN = 15;
    static final int DESC_MAX = 300;

    /** One interest group. */
    public static final class Group {
        public final int id;
        public final int number;
        public String name;
        public int gameId;
        public String desc = "";
        public String city = "";
        public String cityCode = "";
        public int needVerify;
        public String portraitMd5 = "";
        final int ownerUid;
        final int createTime = (int) (System.currentTimeMillis() / 1000);
        /** Members by uid, with their roles, in the order they joined. */
        public final Map<Integer, Integer> members = new LinkedHashMap<Integer, Integer>();
        /** Join requests waiting for the owner: uid and greeting. */
        public final Map<Integer, String> requests = new LinkedHashMap<Integer, String>();
        /** Members who may not speak. */
        public final Set<Integer> muted = new LinkedHashSet<Integer>();

        Group(int id, int ownerUid) {
            this.id = id;
            this.number = 600000 + id;
            this.ownerUid = ownerUid;
        }

        public String account() {
            return id + "@tgroup";
        }
    }

    private final BackendState state;
    private final Map<Integer, Group> groups = new TreeMap<Integer, Group>();
    /** Groups their owners dismissed, kept for the sync that removes them from the members. */
    private final Map<Integer, Group> dismissed = new TreeMap<Integer, Group>();
    /** Groups that each account left, sent to its client as removed. */
    private final Map<Integer, Set<Integer>> left = new LinkedHashMap<Integer, Set<Integer>>();
    /** Group ids are never given twice, as a real server's (one JVM may run several servers). */
    private static int nextGroupId = 5001;

    InterestGroupBackend(BackendState state) {
        this.state = state;
    }

    /**
     * A group the account created, in a city (name and code as the app's province data gives
     * them), for a game of {@link HomeShortcutBackend#addGame}.
     */
    public Group createGroup(BackendState.Account owner, String name, int gameId, String city, String cityCode) {
        synchronized (state) {
            Group g = new Group(nextGroupId++, owner.uid);
            g.name = name;
            g.gameId = gameId;
            g.city = city == null ? "" : city;
            g.cityCode = cityCode == null ? "" : cityCode;
            groups.put(g.id, g);
            join(g, owner, ROLE_OWNER);
            return g;
        }
    }

    /** The account joins the group as a member. */
    public void join(Group g, BackendState.Account member) {
        synchronized (state) {
            join(g, member, ROLE_MEMBER);
        }
    }

    /** The owner approves the account's join request: it becomes a member. */
    public void approve(Group g, BackendState.Account asker) {
        synchronized (state) {
            if (g.requests.containsKey(asker.uid)) {
                join(g, asker, ROLE_MEMBER);
            }
        }
    }

    public Group findGroup(String name) {
        synchronized (state) {
            for (Group g : groups.values()) {
                if (g.name.equals(name)) {
                    return g;
                }
            }
            return null;
        }
    }

    private void join(Group g, BackendState.Account a, int role) {
        g.members.put(a.uid, role);
        g.requests.remove(a.uid);
        Set<Integer> gone = left.get(a.uid);
        if (gone != null) {
            gone.remove(g.id);
        }
        state.nextSyncKey(a, SYNC_TYPE);
        BackendServer.log("uid %d joins interest group %d (%s) as role %d", a.uid, g.id, g.name, role);
    }

    /** How many more groups the account may create. */
    int capacity(int uid) {
        synchronized (state) {
            int owned = 0;
            for (Group g : groups.values()) {
                if (g.ownerUid == uid) {
                    owned++;
                }
            }
            return Math.max(0, GROUPS_PER_ACCOUNT - owned);
        }
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            BackendState.Account me = state.accountOf(session.uid);
            switch (cmd) {
                case 370:
                    return capacity(session);
                case 371:
                    return search(QueryRequest2.parseFrom(body));
                case 373:
                    return create(me, PageRequest7.parseFrom(body));
                case 374:
                    return recommend(me, TargetRequest.parseFrom(body));
                case 375:
                    return askToJoin(me, RequestDetail.parseFrom(body));
                case 376:
                    return quit(me, TextRequest4.parseFrom(body));
                case 380:
                    return members(MemberListRequest.parseFrom(body));
                case 384:
                    return detail(GroupDetailRequest.parseFrom(body));
                case 385:
                    return byGame(me, OrderRequest.parseFrom(body));
                case 389:
                    return findGames(SearchGameRequest.parseFrom(body));
                case 377:
                    return addMembers(me, ResourceQuery.parseFrom(body));
                case 378:
                    return removeMember(me, KeyValueRequest.parseFrom(body));
                case 381:
                    return mute(me, IntListRequest.parseFrom(body));
                case 393:
                    return unmute(me, IdListRequest.parseFrom(body));
                case 391:
                    return addAdmins(me, CountRequest7.parseFrom(body));
                case 392:
                    return removeAdmins(me, CountedValues.parseFrom(body));
                case 379:
                    return rename(me, PagedRequest5.parseFrom(body));
                case 382:
                    return answerRequest(me, ConfigRequest.parseFrom(body));
                case 386:
                    return dismiss(me, DismissGroupRequest.parseFrom(body));
                case 388:
                    return describe(me, SearchRequest6.parseFrom(body));
                case 390:
                    return setVerify(me, VerifyRequest.parseFrom(body));
                default:
                    return null;
            }
        }
    }

    /**
     * cmd 370. Answer PagingInfo: offset = how many more interest groups the account may create,
     * limit = the members a group may hold.
     */
    BackendState.Reply capacity(BackendState.Session session) {
        PagingInfo resp = new PagingInfo();
        resp.header = BackendState.status(BackendState.OK, "");
        resp.offset = capacity(session.uid);
        resp.limit = MEMBERS_PER_GROUP;
        BackendServer.log("uid %d may create %d interest groups", session.uid, resp.offset);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 373. PageRequest7: token = name, sourceId = game, nextKey = description, options = city
     * (key code, value name), limit = whether joining needs approval. Answer SectionInfo: the new
     * group, label = the creator's uid.
     */
    private BackendState.Reply create(BackendState.Account me, PageRequest7 req) {
        SectionInfo resp = new SectionInfo();
        String gameName = state.homeShortcuts.games.get(req.sourceId);
        if (me == null) {
            resp.header = BackendState.status(BackendState.ERR_SESSION_EXPIRED, "not logged in");
        } else if (capacity(me.uid) == 0) {
            resp.header = BackendState.status(ERR_GROUP_FAILED, "no more interest groups may be created");
        } else if (req.token == null || req.token.trim().isEmpty() || gameName == null) {
            resp.header = BackendState.status(ERR_GROUP_FAILED, "a group needs a name and a game");
        } else if (req.options == null || req.options.value == null || req.options.value.isEmpty()) {
            resp.header = BackendState.status(ERR_GROUP_FAILED, "a group needs a city");
        } else {
            Group g = createGroup(me, req.token.trim(), req.sourceId, req.options.value, req.options.key);
            g.desc = req.nextKey;
            g.needVerify = req.limit;
            resp.header = BackendState.status(BackendState.OK, "");
            resp.body = extended(g, me.uid);
            resp.label = String.valueOf(me.uid);
        }
        BackendServer.log("create interest group [%s] game %d -> %d", req.token, req.sourceId, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 371. QueryRequest2: name = keyword, filter = the asker's city. A group number finds that
     * group (type 3); a keyword naming one game finds that game's groups, near ones first, message =
     * the game (type 2); one naming several games lists them (type 1); otherwise groups whose name
     * holds it (type 2, message = the keyword); else nothing (type 0).
     */
    private BackendState.Reply search(QueryRequest2 req) {
        DetailedResponse2 resp = new DetailedResponse2();
        resp.info = BackendState.status(BackendState.OK, "");
        String key = req.name == null ? "" : req.name.trim();
        resp.message = key;
        Group byNumber = null;
        for (Group g : groups.values()) {
            if (String.valueOf(g.number).equals(key)) {
                byNumber = g;
            }
        }
        List<Integer> games = new ArrayList<Integer>();
        for (Map.Entry<Integer, String> game : state.homeShortcuts.games.entrySet()) {
            if (!key.isEmpty() && game.getValue().contains(key)) {
                games.add(game.getKey());
            }
        }
        if (byNumber != null) {
            resp.count = FOUND_ONE_GROUP;
            resp.status = profile(byNumber);
        } else if (games.size() > 1) {
            resp.count = FOUND_GAMES;
            resp.entries = new Entry[games.size()];
            for (int i = 0; i < games.size(); i++) {
                resp.entries[i] = new Entry();
                resp.entries[i].gameId = games.get(i);
                resp.entries[i].gameName = state.homeShortcuts.games.get(games.get(i));
            }
        } else {
            List<Group> found = new ArrayList<Group>();
            for (Group g : groups.values()) {
                if (games.size() == 1 ? g.gameId == games.get(0) : !key.isEmpty() && g.name.contains(key)) {
                    found.add(g);
                }
            }
            if (games.size() == 1) {
                resp.message = state.homeShortcuts.games.get(games.get(0));
            }
            resp.count = found.isEmpty() ? FOUND_NOTHING : FOUND_GROUPS;
            resp.details = nearFirst(found, req.filter);
        }
        BackendServer.log("search interest groups [%s] -> type %d", key, resp.count);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 385. OrderRequest: quantity = game, address = the asker's city. Answer ItemBatch2: the
     * game's groups that the asker is not in, those of the city first.
     */
    private BackendState.Reply byGame(BackendState.Account me, OrderRequest req) {
        ItemBatch2 resp = new ItemBatch2();
        resp.header = BackendState.status(BackendState.OK, "");
        List<Group> found = new ArrayList<Group>();
        for (Group g : groups.values()) {
            if (g.gameId == req.quantity && (me == null || !g.members.containsKey(me.uid))) {
                found.add(g);
            }
        }
        resp.items = nearFirst(found, req.address);
        BackendServer.log("interest groups of game %d -> %d", req.quantity, found.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 389. SearchGameRequest: keyword. Answer CircleGameResponse: the games whose name holds
     * it (code = game id, title = name).
     */
    private BackendState.Reply findGames(SearchGameRequest req) {
        CircleGameResponse resp = new CircleGameResponse();
        resp.header = BackendState.status(BackendState.OK, "");
        List<ErrorDetail> found = new ArrayList<ErrorDetail>();
        for (Map.Entry<Integer, String> game : state.homeShortcuts.games.entrySet()) {
            if (req.keyword != null && !req.keyword.isEmpty() && game.getValue().contains(req.keyword)) {
                ErrorDetail d = new ErrorDetail();
                d.code = game.getKey();
                d.title = game.getValue();
                d.detail = "";
                found.add(d);
            }
        }
        resp.games = found.toArray(new ErrorDetail[0]);
        BackendServer.log("games named [%s] -> %d", req.keyword, resp.games.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 374. TargetRequest: target = the asker's city, ids = the games on the device. Answer
     * EntryListResponse: the groups the asker is not in, those of the city first, then those of
     * its games, then the rest, each part with most members first.
     */
    private BackendState.Reply recommend(BackendState.Account me, TargetRequest req) {
        EntryListResponse resp = new EntryListResponse();
        resp.header = BackendState.status(BackendState.OK, "");
        Set<Integer> myGames = new LinkedHashSet<Integer>();
        if (req.ids != null) {
            for (int id : req.ids) {
                myGames.add(id);
            }
        }
        List<Group> near = new ArrayList<Group>();
        List<Group> played = new ArrayList<Group>();
        List<Group> others = new ArrayList<Group>();
        for (Group g : groups.values()) {
            if (me != null && g.members.containsKey(me.uid)) {
                continue;
            }
            (inCity(g, req.target) ? near : myGames.contains(g.gameId) ? played : others).add(g);
        }
        List<InterestGroupListResponsePb> parts = new ArrayList<InterestGroupListResponsePb>();
        addPart(parts, near, req.target == null ? "" : req.target.value + "的群");
        addPart(parts, played, "你玩的游戏");
        addPart(parts, others, "热门群");
        resp.entries = parts.toArray(new InterestGroupListResponsePb[0]);
        BackendServer.log("recommend interest groups in [%s] -> %d parts", req.target == null ? "" : req.target.value,
                resp.entries.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** The account asks to join the group, as its client would (cmd 375). */
    public void ask(Group g, BackendState.Account asker, String greeting) {
        synchronized (state) {
            RequestDetail req = new RequestDetail();
            req.name = g.account();
            req.label = greeting;
            askToJoin(asker, req);
        }
    }

    /**
     * cmd 375. RequestDetail: name = group account, label = greeting. A group that needs no
     * approval takes the asker in at once; else the request waits for the owner, whom the
     * assistant tells (type 29: applyId = the group id, as cmd 382 takes it back).
     */
    private BackendState.Reply askToJoin(BackendState.Account me, RequestDetail req) {
        ProfileWrapper resp = new ProfileWrapper();
        Group g = group(req.name);
        if (me == null || g == null || g.members.size() >= MEMBERS_PER_GROUP) {
            resp.profile = BackendState.status(ERR_GROUP_FAILED, "the group can't be joined");
        } else {
            resp.profile = BackendState.status(BackendState.OK, "");
            if (g.needVerify == 0) {
                join(g, me, ROLE_MEMBER);
            } else if (!g.members.containsKey(me.uid)) {
                g.requests.put(me.uid, req.label == null ? "" : req.label);
                JsonObject json = new JsonObject();
                json.addProperty("type", MSG_APPLY_JOIN);
                json.addProperty("title", "入群申请");
                json.addProperty("content", "申请加入兴趣群 " + g.name);
                json.addProperty("applyId", g.id);
                json.addProperty("applyMsg", g.requests.get(me.uid));
                json.addProperty("accountAlias", me.account);
                json.addProperty("applyState", 0);
                state.chat.sendToGroup(me.account, GuildManageBackend.ASSISTANT,
                        Collections.singleton(g.ownerUid), MSG_APPLY_JOIN, json.toString());
            }
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 376. TextRequest4: text = group account. Answer ProfileMessage: nickname = the group. */
    private BackendState.Reply quit(BackendState.Account me, TextRequest4 req) {
        ProfileMessage resp = new ProfileMessage();
        Group g = group(req.text);
        resp.nickname = req.text;
        if (me == null || g == null || !g.members.containsKey(me.uid) || g.ownerUid == me.uid) {
            resp.profile = BackendState.status(ERR_GROUP_FAILED, "can't quit the group");
        } else {
            resp.profile = BackendState.status(BackendState.OK, "");
            g.members.remove(me.uid);
            left.computeIfAbsent(me.uid, k -> new LinkedHashSet<Integer>()).add(g.id);
            state.nextSyncKey(me, SYNC_TYPE);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 380. Answer MemberListResponse: the members with their roles. */
    private BackendState.Reply members(MemberListRequest req) {
        MemberListResponse resp = new MemberListResponse();
        Group g = group(req.groupId);
        resp.groupId = req.groupId;
        if (g == null) {
            resp.header = BackendState.status(ERR_GROUP_FAILED, "group does not exist");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            List<InterestGroupMemberPb> list = new ArrayList<InterestGroupMemberPb>();
            // the owner and admins first, as the client's member list reads them
            List<Map.Entry<Integer, Integer>> byRole = new ArrayList<Map.Entry<Integer, Integer>>(g.members.entrySet());
            Collections.sort(byRole, new Comparator<Map.Entry<Integer, Integer>>() {
                @Override
                public int compare(Map.Entry<Integer, Integer> a, Map.Entry<Integer, Integer> b) {
                    return a.getValue() - b.getValue();
                }
            });
            for (Map.Entry<Integer, Integer> m : byRole) {
                BackendState.Account a = state.accountOf(m.getKey());
                InterestGroupMemberPb pb = new InterestGroupMemberPb();
                pb.uid = a.uid;
                pb.account = a.account;
                pb.userNick = a.nickname;
                pb.sex = a.gender;
                pb.role = m.getValue();
                pb.isMuted = g.muted.contains(a.uid);
                list.add(pb);
            }
            resp.members = list.toArray(new InterestGroupMemberPb[0]);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 384. GroupDetailRequest: account = group account. Answer GroupDetailResponse: the group
     * as the search's single result gives it (number, members and limit, owner, approval setting).
     */
    private BackendState.Reply detail(GroupDetailRequest req) {
        GroupDetailResponse resp = new GroupDetailResponse();
        Group g = group(req.account);
        if (g == null) {
            resp.header = BackendState.status(ERR_GROUP_FAILED, "group does not exist");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            resp.info = profile(g);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * The sync (type SYNC_TYPE) of an account that is behind: one item (sync cmd 23) per group it
     * is in, and one marked removed per group it left.
     */
    void addSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        if (req.syncType != SYNC_TYPE || req.syncKey >= resp.currentKey) {
            return;
        }
        List<SyncItem> items = new ArrayList<SyncItem>();
        if (resp.items != null) {
            Collections.addAll(items, resp.items);
        }
        for (Group g : groups.values()) {
            if (g.members.containsKey(a.uid)) {
                items.add(syncItem(record(g, false)));
            }
        }
        Set<Integer> gone = left.get(a.uid);
        if (gone != null) {
            for (int id : gone) {
                items.add(syncItem(record(groups.containsKey(id) ? groups.get(id) : dismissed.get(id), true)));
            }
        }
        resp.items = items.toArray(new SyncItem[0]);
    }

    private static SyncItem syncItem(ContentRecord2 rec) {
        SyncItem item = new SyncItem();
        item.cmd = SYNC_CMD_GROUP;
        item.data = MessageNano.toByteArray(rec);
        return item;
    }

    /** A group as sync cmd 23 carries it; enabled marks it removed. */
    private ContentRecord2 record(Group g, boolean removed) {
        ContentRecord2 rec = new ContentRecord2();
        rec.enabled = removed;
        rec.id = g.id;
        rec.name = g.name;
        rec.type = g.number;
        rec.content = state.accountOf(g.ownerUid).account;
        rec.status = g.gameId;
        rec.extra = g.portraitMd5;
        return rec;
    }

    /** The group of an account ("5001@tgroup"), or null. */
    public Group group(String account) {
        if (account == null) {
            return null;
        }
        try {
            return groups.get(Integer.parseInt(account.replace("@tgroup", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean inCity(Group g, NameValuePair city) {
        return city != null && !g.cityCode.isEmpty() && g.cityCode.equals(city.key);
    }

    /** The groups in parts: those of the asker's city, then the others; most members first. */
    private InterestGroupListResponsePb[] nearFirst(List<Group> found, NameValuePair city) {
        List<Group> near = new ArrayList<Group>();
        List<Group> far = new ArrayList<Group>();
        for (Group g : found) {
            (inCity(g, city) ? near : far).add(g);
        }
        List<InterestGroupListResponsePb> parts = new ArrayList<InterestGroupListResponsePb>();
        addPart(parts, near, city == null ? "" : city.value + "的群");
        addPart(parts, far, "其他城市");
        return parts.toArray(new InterestGroupListResponsePb[0]);
    }

    private void addPart(List<InterestGroupListResponsePb> parts, List<Group> part, String reason) {
        if (part.isEmpty()) {
            return;
        }
        Collections.sort(part, new Comparator<Group>() {
            @Override
            public int compare(Group a, Group b) {
                return b.members.size() - a.members.size();
            }
        });
        InterestGroupListResponsePb pb = new InterestGroupListResponsePb();
        pb.reason = reason;
        pb.groups = new InterestGroupInfoPb[part.size()];
        for (int i = 0; i < part.size(); i++) {
            pb.groups[i] = info(part.get(i));
        }
        parts.add(pb);
    }

    private InterestGroupInfoPb info(Group g) {
        InterestGroupInfoPb pb = new InterestGroupInfoPb();
        pb.groupId = g.id;
        pb.groupName = g.name;
        pb.portraitMd5 = g.portraitMd5;
        pb.groupMemCount = g.members.size();
        pb.groupMemCountLimit = MEMBERS_PER_GROUP;
        pb.groupOwnerAccount = state.accountOf(g.ownerUid).account;
        pb.groupDesc = g.desc;
        String game = state.homeShortcuts.games.get(g.gameId);
        pb.groupGameName = game == null ? "" : game;
        pb.groupLocationCode = g.cityCode;
        return pb;
    }

    private InterestGroupExtendedPb extended(Group g, int uid) {
        InterestGroupExtendedPb pb = new InterestGroupExtendedPb();
        pb.info = info(g);
        pb.createTime = g.createTime;
        pb.groupNumber = g.number;
        pb.groupNamePinyin = "";
        pb.groupGameId = g.gameId;
        pb.myGroupCard = "";
        pb.groupCity = g.city;
        return pb;
    }

    /** A group as the single search result (DeviceProfile2, read by InterestGroupContact). */
    private DeviceProfile2 profile(Group g) {
        InterestGroupInfoPb info = info(g);
        BackendState.Account owner = state.accountOf(g.ownerUid);
        DeviceProfile2 p = new DeviceProfile2();
        p.platform = g.id;
        p.model = g.name;
        p.appVersion = g.portraitMd5;
        p.width = info.groupMemCount;
        p.height = info.groupMemCountLimit;
        p.osVersion = owner.account;
        p.locale = g.desc;
        p.timezone = info.groupGameName;
        p.carrier = g.cityCode;
        p.dpi = g.createTime;
        p.density = g.number;
        p.manufacturer = "";
        p.orientation = g.gameId;
        p.networkType = "";
        p.countryCode = g.city;
        p.buildId = owner.nickname;
        p.serial = "";
        p.memoryMb = g.needVerify;
        return p;
    }

    /**
     * The account says a text in the group, as its client would: the other members get it through
     * their chat feed. A muted member, or one not in the group, says nothing (null).
     */
    public ChatBackend.Message say(Group g, BackendState.Account from, String text) {
        synchronized (state) {
            if (!g.members.containsKey(from.uid) || g.muted.contains(from.uid)) {
                BackendServer.log("uid %d may not speak in interest group %d", from.uid, g.id);
                return null;
            }
            return state.chat.sendToGroup(from.account, g.account(), g.members.keySet(), 1, text);
        }
    }

    /** Whether the account may act on the member: the owner on anyone else, an admin on plain members. */
    private static boolean outranks(Group g, BackendState.Account me, int uid) {
        Integer mine = me == null ? null : g.members.get(me.uid);
        Integer theirs = g.members.get(uid);
        return mine != null && theirs != null && mine < ROLE_MEMBER && mine < theirs;
    }

    /**
     * cmd 377. ResourceQuery: name = group account, tags = accounts to add. A member adds those
     * who are not yet in, while there is room. Answer AddMemberResponse: name = the group, tags =
     * the accounts added, labels = those that could not be.
     */
    private BackendState.Reply addMembers(BackendState.Account me, ResourceQuery req) {
        AddMemberResponse resp = new AddMemberResponse();
        Group g = group(req.name);
        resp.name = req.name;
        List<String> added = new ArrayList<String>();
        List<String> missed = new ArrayList<String>();
        if (me == null || g == null || !g.members.containsKey(me.uid)) {
            resp.header = BackendState.status(ERR_GROUP_FAILED, "only a member may add members");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            for (String account : req.tags == null ? new String[0] : req.tags) {
                BackendState.Account a = state.findAccount(account);
                if (a == null || g.members.containsKey(a.uid) || g.members.size() >= MEMBERS_PER_GROUP) {
                    missed.add(account);
                } else {
                    join(g, a, ROLE_MEMBER);
                    added.add(a.account);
                    if (state.server != null) {
                        state.server.pushSync(a.uid, SYNC_TYPE);
                    }
                }
            }
        }
        resp.tags = added.toArray(new String[0]);
        resp.labels = missed.toArray(new String[0]);
        BackendServer.log("add %s to interest group %s -> %d added", missed.size() + added.size(), req.name, added.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 378. KeyValueRequest: key = group account, value = the member's account. Answer
     * RemoveMemberResponse: groupId = the group's account, account = the member.
     */
    private BackendState.Reply removeMember(BackendState.Account me, KeyValueRequest req) {
        RemoveMemberResponse resp = new RemoveMemberResponse();
        Group g = group(req.key);
        BackendState.Account member = state.findAccount(req.value);
        resp.groupId = req.key;
        resp.account = req.value;
        if (g == null || member == null || !outranks(g, me, member.uid)) {
            resp.header = BackendState.status(ERR_GROUP_FAILED, "can't remove the member");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            g.members.remove(member.uid);
            g.muted.remove(member.uid);
            left.computeIfAbsent(member.uid, k -> new LinkedHashSet<Integer>()).add(g.id);
            state.nextSyncKey(member, SYNC_TYPE);
            if (state.server != null) {
                state.server.pushSync(member.uid, SYNC_TYPE);
            }
        }
        BackendServer.log("remove %s from interest group %s -> %d", req.value, req.key, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 381. IntListRequest: number = group id, numbers = member uids. Answer IntListWithObject:
     * count = the group id, counts = the uids now muted.
     */
    private BackendState.Reply mute(BackendState.Account me, IntListRequest req) {
        IntListWithObject resp = new IntListWithObject();
        Group g = groups.get(req.number);
        resp.count = req.number;
        List<Integer> done = new ArrayList<Integer>();
        for (int uid : g == null || req.numbers == null ? new int[0] : req.numbers) {
            if (outranks(g, me, uid)) {
                g.muted.add(uid);
                done.add(uid);
            }
        }
        resp.owner = BackendState.status(done.isEmpty() ? ERR_GROUP_FAILED : BackendState.OK, "");
        resp.counts = BackendState.ints(done);
        BackendServer.log("mute %d members of interest group %d", done.size(), req.number);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 393. IdListRequest: count = group id, ids = member uids. Answer IdListResponse: state =
     * the group id, ids = the uids that may speak again.
     */
    private BackendState.Reply unmute(BackendState.Account me, IdListRequest req) {
        IdListResponse resp = new IdListResponse();
        Group g = groups.get(req.count);
        resp.state = req.count;
        List<Integer> done = new ArrayList<Integer>();
        for (int uid : g == null || req.ids == null ? new int[0] : req.ids) {
            if (outranks(g, me, uid) && g.muted.remove(uid)) {
                done.add(uid);
            }
        }
        resp.info = BackendState.status(done.isEmpty() ? ERR_GROUP_FAILED : BackendState.OK, "");
        resp.ids = BackendState.ints(done);
        BackendServer.log("unmute %d members of interest group %d", done.size(), req.count);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 391. CountRequest7: limit = group id, ids = member uids. The owner makes plain members
     * admins. Answer IndexedRecord: offset = the group id, values = the new admins.
     */
    private BackendState.Reply addAdmins(BackendState.Account me, CountRequest7 req) {
        IndexedRecord resp = new IndexedRecord();
        Group g = groups.get(req.limit);
        resp.offset = req.limit;
        List<Integer> done = new ArrayList<Integer>();
        for (int uid : g == null || req.ids == null || me == null || g.ownerUid != me.uid ? new int[0] : req.ids) {
            if (Integer.valueOf(ROLE_MEMBER).equals(g.members.get(uid))) {
                g.members.put(uid, ROLE_ADMIN);
                done.add(uid);
            }
        }
        resp.info = BackendState.status(done.isEmpty() ? ERR_GROUP_FAILED : BackendState.OK, "");
        resp.values = BackendState.ints(done);
        BackendServer.log("%d new admins of interest group %d", done.size(), req.limit);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 392. CountedValues: count = group id, values = admin uids. The owner makes admins plain
     * members again. Answer HeaderedCodes: code = the group id, ids = those no longer admins.
     */
    private BackendState.Reply removeAdmins(BackendState.Account me, CountedValues req) {
        HeaderedCodes resp = new HeaderedCodes();
        Group g = groups.get(req.count);
        resp.code = req.count;
        List<Integer> done = new ArrayList<Integer>();
        for (int uid : g == null || req.values == null || me == null || g.ownerUid != me.uid ? new int[0] : req.values) {
            if (Integer.valueOf(ROLE_ADMIN).equals(g.members.get(uid))) {
                g.members.put(uid, ROLE_MEMBER);
                done.add(uid);
            }
        }
        resp.header = BackendState.status(done.isEmpty() ? ERR_GROUP_FAILED : BackendState.OK, "");
        resp.ids = BackendState.ints(done);
        BackendServer.log("%d admins of interest group %d step down", done.size(), req.count);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** The group, if the account owns it. */
    private Group owned(BackendState.Account me, String account) {
        Group g = group(account);
        return me != null && g != null && g.ownerUid == me.uid ? g : null;
    }

    /** Each member's client syncs the group again (its name, or its removal). */
    private void pushToMembers(Iterable<Integer> uids) {
        for (int uid : uids) {
            state.nextSyncKey(state.accountOf(uid), SYNC_TYPE);
            state.notifySync(uid, SYNC_TYPE);
        }
    }

    /**
     * cmd 379. PagedRequest5: cursor = group account, query = the new name (1 to 15 characters).
     * The owner renames the group; the members' sync brings the name. Answer
     * ObjectWithStringsBeta: keyName = the group, valueText = the name.
     */
    private BackendState.Reply rename(BackendState.Account me, PagedRequest5 req) {
        ObjectWithStringsBeta resp = new ObjectWithStringsBeta();
        Group g = owned(me, req.cursor);
        String name = req.query == null ? "" : req.query.trim();
        resp.keyName = req.cursor;
        resp.valueText = name;
        if (g == null) {
            resp.detail = BackendState.status(ERR_GROUP_FAILED, "only the owner may rename the group");
        } else if (name.isEmpty() || name.length() > NAME_MAX) {
            resp.detail = BackendState.status(ERR_GROUP_FAILED, "a name has 1 to 15 characters");
        } else {
            resp.detail = BackendState.status(BackendState.OK, "");
            g.name = name;
            pushToMembers(g.members.keySet());
        }
        BackendServer.log("rename interest group %s to [%s] -> %d", req.cursor, name, resp.detail.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 388. SearchRequest6: firstString = group account, secondString = the description (15 to
     * 300 characters). The owner sets it; members see it in the detail (384). Answer
     * ObjectWithStrings: the group and the description.
     */
    private BackendState.Reply describe(BackendState.Account me, SearchRequest6 req) {
        ObjectWithStrings resp = new ObjectWithStrings();
        Group g = owned(me, req.firstString);
        String desc = req.secondString == null ? "" : req.secondString;
        resp.firstString = req.firstString;
        resp.secondString = desc;
        if (g == null) {
            resp.payload = BackendState.status(ERR_GROUP_FAILED, "only the owner may describe the group");
        } else if (desc.length() < DESC_MIN || desc.length() > DESC_MAX) {
            resp.payload = BackendState.status(ERR_GROUP_FAILED, "a description has 15 to 300 characters");
        } else {
            resp.payload = BackendState.status(BackendState.OK, "");
            g.desc = desc;
        }
        BackendServer.log("describe interest group %s -> %d", req.firstString, resp.payload.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 390. VerifyRequest: groupId = group account, needVerify = 0 (anyone joins) or 1 (the
     * owner approves). Answer NeedVerifyResponse: the group and the setting.
     */
    private BackendState.Reply setVerify(BackendState.Account me, VerifyRequest req) {
        NeedVerifyResponse resp = new NeedVerifyResponse();
        Group g = owned(me, req.groupId);
        resp.groupId = req.groupId;
        resp.needVerify = req.needVerify;
        if (g == null || req.needVerify < 0 || req.needVerify > 1) {
            resp.header = BackendState.status(ERR_GROUP_FAILED, "only the owner may set 0 or 1");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            g.needVerify = req.needVerify;
        }
        BackendServer.log("interest group %s needs approval %d -> %d", req.groupId, req.needVerify, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 382. ConfigRequest: value = the asker's account, retryCount = the group id (the request's
     * applyId), enabled = approve. The owner takes the asker in (his sync brings the group) or
     * turns him down. Answer SettingsRequest: query = the asker, pageSize = the group, refresh =
     * approved.
     */
    private BackendState.Reply answerRequest(BackendState.Account me, ConfigRequest req) {
        SettingsRequest resp = new SettingsRequest();
        Group g = groups.get(req.retryCount);
        BackendState.Account asker = state.findAccount(req.value);
        resp.query = req.value;
        resp.pageSize = req.retryCount;
        resp.refresh = req.enabled;
        if (g == null || owned(me, g.account()) == null || asker == null || !g.requests.containsKey(asker.uid)) {
            resp.header = BackendState.status(ERR_GROUP_FAILED, "no such request to the owner");
        } else if (req.enabled && g.members.size() >= MEMBERS_PER_GROUP) {
            resp.header = BackendState.status(ERR_GROUP_FAILED, "the group is full");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            g.requests.remove(asker.uid);
            if (req.enabled) {
                join(g, asker, ROLE_MEMBER);
                state.notifySync(asker.uid, SYNC_TYPE);
            }
        }
        BackendServer.log("request of %s to interest group %d, approve %b -> %d", req.value, req.retryCount,
                req.enabled, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 386. DismissGroupRequest: groupId = group account. The owner dismisses the group: it
     * goes, and each member's sync removes it. Answer DismissGroupResponse: the group.
     */
    private BackendState.Reply dismiss(BackendState.Account me, DismissGroupRequest req) {
        DismissGroupResponse resp = new DismissGroupResponse();
        Group g = owned(me, req.groupId);
        resp.groupId = req.groupId;
        if (g == null) {
            resp.header = BackendState.status(ERR_GROUP_FAILED, "only the owner may dismiss the group");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            groups.remove(g.id);
            dismissed.put(g.id, g);
            for (int uid : g.members.keySet()) {
                left.computeIfAbsent(uid, k -> new LinkedHashSet<Integer>()).add(g.id);
            }
            pushToMembers(g.members.keySet());
        }
        BackendServer.log("dismiss interest group %s -> %d", req.groupId, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** The sync cmd whose items carry a group's admins (AdminChangeEvent, read by InterestGroupManager). */
    static final int SYNC_CMD_ADMINS = 401;

    /**
     * The sync (type SYNC_TYPE) of an account that is behind: for each group it is in, one item
     * (sync cmd 401, change type 1: the whole set) with the group's admins.
     */
    void addAdminSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        if (req.syncType != SYNC_TYPE || req.syncKey >= resp.currentKey) {
            return;
        }
        List<SyncItem> items = new ArrayList<SyncItem>();
        if (resp.items != null) {
            Collections.addAll(items, resp.items);
        }
        for (Group g : groups.values()) {
            if (!g.members.containsKey(a.uid)) {
                continue;
            }
            List<unnamed.GroupAdminMemberPb> admins = new ArrayList<unnamed.GroupAdminMemberPb>();
            for (Map.Entry<Integer, Integer> m : g.members.entrySet()) {
                if (m.getValue() == ROLE_ADMIN) {
                    unnamed.GroupAdminMemberPb pb = new unnamed.GroupAdminMemberPb();
                    pb.uid = m.getKey();
                    pb.isAdmin = 1;
                    pb.account = state.accountOf(m.getKey()).account;
                    admins.add(pb);
                }
            }
            unnamed.AdminChangeEvent event = new unnamed.AdminChangeEvent();
            event.groupId = g.account();
            event.changeType = 1;
            event.members = admins.toArray(new unnamed.GroupAdminMemberPb[0]);
            SyncItem item = new SyncItem();
            item.cmd = SYNC_CMD_ADMINS;
            item.data = MessageNano.toByteArray(event);
            items.add(item);
        }
        resp.items = items.toArray(new SyncItem[0]);
    }
}
