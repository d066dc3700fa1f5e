/*
 * Stand-in for the app's backend server, which can't be had: the groups of a guild (game groups and
 * the guild's own group), their members and the join requests sent to them.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AddGroupAdminRequest;
import unnamed.AddGroupAdminResponse;
import unnamed.AddGroupMemberResponse;
import unnamed.AdminSyncPb;
import unnamed.ApplyJoinGroupRequest;
import unnamed.ApplyJoinGroupResponse;
import unnamed.BatchRequest4;
import unnamed.CreateGroupRequest;
import unnamed.CreateGroupResponse;
import unnamed.DeleteGroupAdminRequest;
import unnamed.DeleteGroupAdminResponse;
import unnamed.DeleteGroupMemberRequest;
import unnamed.DeleteGroupMemberResponse;
import unnamed.DeleteGroupOwnerRequest;
import unnamed.DeleteGroupOwnerResponse;
import unnamed.GroupOrderPb;
import unnamed.GuildGroupDismissResponse;
import unnamed.IntIdRequest;
import unnamed.MemberInfoRequest;
import unnamed.MemberInfoResponse;
import unnamed.ModifyGameGroupOrderResponse;
import unnamed.ModifyGroupNameRequest;
import unnamed.ModifyGroupNameResponse;
import unnamed.ModifyGroupVerifyRequest;
import unnamed.ModifyGroupVerifyResponse;
import unnamed.MuteListRequest;
import unnamed.MuteMemberListRequest;
import unnamed.MuteMemberListResponse;
import unnamed.MuteMemberRequest;
import unnamed.MuteMemberResponse;
import unnamed.MutedListResponse;
import unnamed.SetAllMutedRequest;
import unnamed.SetAllMutedResponse;
import unnamed.SetGroupOwnerRequest;
import unnamed.SetGroupOwnerResponse;
import unnamed.TimedRequest;
import unnamed.UnmuteMemberRequest;
import unnamed.UnmuteMemberResponse;
import unnamed.GroupMemberListResponse;
import unnamed.GroupSyncData;
import unnamed.GuildGroupMemberListRequest;
import unnamed.MediaRecord;
import unnamed.QuitGroupRequest;
import unnamed.QuitGroupResponse;
import unnamed.ResponseEnvelope2;
import unnamed.ResponseBatch;
import unnamed.SetMsgOptionRequest;
import unnamed.SetMsgOptionResponse;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;

/**
 * Stand-in for the app's backend server, which can't be had: the groups of the guilds that
 * {@link HomeShortcutBackend} keeps. Each group has a name, a game, a join rule (0 open, 1 with a
 * verify message, 2 closed), an owner, admins, members and mutes. Answers the join request (cmd 87:
 * an open group takes the account in, a verified one keeps the message for its owner), quitting
 * (cmd 58), a member's message option (cmd 159), the member list (cmd 351), a member's card (353)
 * and what the guild's chairman and admins and the group's owner (its admins: the members) do:
 * create (54), dismiss (55), admins (60, 71), mutes (61, 72, 106, 202, 355), owner (86, 115),
 * members (89, 90), name and join rule (96, 98) and the order of the guild's groups (169). In the
 * guild sync (cmd 32, type 10) it sends each group of the account's guild with the account's role
 * in it (sync cmd 12), the guild's members who own or manage groups (sync cmd 25) and the
 * dismissed groups as deleted. Shares the lock of {@link BackendState}.
 */
public class GuildGroupBackend {

    /** Join rules of a group (GuildGroupInfo.needVerify). */
    public static final int JOIN_OPEN = 0;
    public static final int JOIN_VERIFY = 1;
    public static final int JOIN_CLOSED = 2;
    /** Group roles as the wire carries them: owner, admin, member. */
    public static final int ROLE_OWNER = 1;
    public static final int ROLE_ADMIN = 2;
    public static final int ROLE_MEMBER = 3;
    static final int SYNC_CMD_GROUP = 12;
    /** Answer code of a group request that can't be done (no such group, closed group). */
    static final int ERR_GROUP_FAILED = -600;

    /** One group of a guild. */
    public static final class Group {
        public final int id;
        public final int guildId;
        public String name;
        public int gameId;
        public int needVerify;
        public int keeperUid;
        final int createTime = (int) (System.currentTimeMillis() / 1000);
        /** uid to wire role, in joining order. */
        public final Map<Integer, Integer> members = new LinkedHashMap<Integer, Integer>();
        /** When each member joined (seconds) and his message option (0 normal, 1 reject). */
        final Map<Integer, Integer> joinTimes = new LinkedHashMap<Integer, Integer>();
        public final Map<Integer, Integer> msgOptions = new LinkedHashMap<Integer, Integer>();
        /** Verify messages waiting for the owner: uid to message. */
        public final Map<Integer, String> applications = new LinkedHashMap<Integer, String>();
        /** Members who may not speak, and whether the whole group may not. */
        public final Set<Integer> muted = new LinkedHashSet<Integer>();
        public boolean allMuted;

        Group(int id, int guildId) {
            this.id = id;
            this.guildId = guildId;
        }

        /** The group's chat account: a game group's or the guild's own. */
        public String account() {
            return id + (gameId == 0 ? "@guildgroup" : "@gamegroup");
        }
    }

    private final BackendState state;
    private final HomeShortcutBackend keeper;
    /** The groups in the order the guild sorted them (cmd 169). */
    final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
    /** Dismissed groups (guild id of each), sent as deleted in the guild sync. */
    private final Map<Integer, Integer> dismissed = new LinkedHashMap<Integer, Integer>();
    private int nextGroupId = 9001;

    GuildGroupBackend(BackendState state, HomeShortcutBackend keeper) {
        this.state = state;
        this.keeper = keeper;
    }

    /** The owner, a member of the guild, opens a group of the game with the join rule. */
    public Group createGroup(HomeShortcutBackend.Guild g, BackendState.Account owner, String name, int gameId, int needVerify) {
        synchronized (state) {
            Group group = new Group(nextGroupId++, g.id);
            group.name = name;
            group.gameId = gameId;
            group.needVerify = needVerify;
            group.keeperUid = owner.uid;
            group.members.put(owner.uid, ROLE_OWNER);
            group.joinTimes.put(owner.uid, group.createTime);
            groups.put(group.id, group);
            keeper.changed(g);
            return group;
        }
    }

    /** The member of the group's guild joins the group as another client would (cmd 87, open group). */
    public void join(Group group, BackendState.Account member) {
        synchronized (state) {
            addMember(group, member.uid);
            keeper.changed(keeper.guilds.get(group.guildId));
        }
    }

    /** The group whose chat account this is, or null (dismissed, or never made). */
    public Group groupOf(String account) {
        synchronized (state) {
            for (Group group : groups.values()) {
                if (group.account().equals(account)) {
                    return group;
                }
            }
            return null;
        }
    }

    /** The groups of the guild in their sorted order. */
    public List<Group> groupsOf(HomeShortcutBackend.Guild g) {
        synchronized (state) {
            List<Group> of = new ArrayList<Group>();
            for (Group group : groups.values()) {
                if (group.guildId == g.id) {
                    of.add(group);
                }
            }
            return of;
        }
    }

    private static void addMember(Group group, int uid) {
        group.members.put(uid, ROLE_MEMBER);
        group.joinTimes.put(uid, (int) (System.currentTimeMillis() / 1000));
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        switch (cmd) {
            case 87:
                return applyJoin(state.accountOf(session), ApplyJoinGroupRequest.parseFrom(body));
            case 58:
                return quit(state.accountOf(session), QuitGroupRequest.parseFrom(body));
            case 159:
                return setMsgOption(state.accountOf(session), SetMsgOptionRequest.parseFrom(body));
            case 351:
                return memberList(state.accountOf(session), GuildGroupMemberListRequest.parseFrom(body));
            case 54:
                return create(state.accountOf(session), CreateGroupRequest.parseFrom(body));
            case 55:
                return dismiss(state.accountOf(session), TimedRequest.parseFrom(body));
            case 60:
            case 71:
                return setAdmins(state.accountOf(session), cmd == 60, body);
            case 61:
            case 72:
                return mute(state.accountOf(session), cmd == 61, body);
            case 86:
            case 115:
                return setOwner(state.accountOf(session), cmd == 86, body);
            case 89:
                return addMembers(state.accountOf(session), IntIdRequest.parseFrom(body));
            case 90:
                return removeMembers(state.accountOf(session), DeleteGroupMemberRequest.parseFrom(body));
            case 96:
            case 98:
                return modify(state.accountOf(session), cmd, body);
            case 106:
                return muteAll(state.accountOf(session), SetAllMutedRequest.parseFrom(body));
            case 169:
                return sort(state.accountOf(session), BatchRequest4.parseFrom(body));
            case 202:
            case 355:
                return muteList(state.accountOf(session), cmd, body);
            case 353:
                return memberInfo(state.accountOf(session), MemberInfoRequest.parseFrom(body));
            default:
                return null;
        }
    }

    /**
     * cmd 87. ApplyJoinGroupRequest: groupId, reason. A member of the group's guild joins an open
     * group at once (the guild's chairman and admins join any group that is not closed); for a
     * group with verification the reason waits for the owner. Answer ApplyJoinGroupResponse.
     */
    private BackendState.Reply applyJoin(BackendState.Account a, ApplyJoinGroupRequest req) {
        ApplyJoinGroupResponse resp = new ApplyJoinGroupResponse();
        resp.groupId = req.groupId;
        synchronized (state) {
            Group group = groups.get(req.groupId);
            HomeShortcutBackend.Guild g = group == null ? null : keeper.guilds.get(group.guildId);
            Integer guildRole = g == null || a == null ? null : g.roles.get(a.uid);
            if (guildRole == null || group.needVerify == JOIN_CLOSED) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "can't join the group");
            } else if (group.members.containsKey(a.uid)) {
                resp.header = BackendState.status(BackendState.OK, "");
            } else if (group.needVerify == JOIN_OPEN || guildRole != HomeShortcutBackend.ROLE_MEMBER) {
                addMember(group, a.uid);
                group.applications.remove(a.uid);
                resp.header = BackendState.status(BackendState.OK, "");
                keeper.changed(g);
            } else {
                group.applications.put(a.uid, req.reason);
                resp.header = BackendState.status(BackendState.OK, "");
            }
        }
        BackendServer.log("apply to join group %d -> %d", req.groupId, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 58. QuitGroupRequest: groupId. A member other than the owner leaves the group; the
     * guild's members sync again. Answer QuitGroupResponse.
     */
    private BackendState.Reply quit(BackendState.Account a, QuitGroupRequest req) {
        QuitGroupResponse resp = new QuitGroupResponse();
        resp.groupId = req.groupId;
        synchronized (state) {
            Group group = groups.get(req.groupId);
            Integer role = group == null || a == null ? null : group.members.get(a.uid);
            if (role == null || role == ROLE_OWNER) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "can't quit the group");
            } else {
                group.members.remove(a.uid);
                group.joinTimes.remove(a.uid);
                group.msgOptions.remove(a.uid);
                resp.header = BackendState.status(BackendState.OK, "");
                keeper.changed(keeper.guilds.get(group.guildId));
            }
        }
        BackendServer.log("quit group %d -> %d", req.groupId, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 159. SetMsgOptionRequest: groupId, option (0 normal, 1 reject the group's messages). A
     * member's option is kept and sent back in the guild sync. Answer SetMsgOptionResponse.
     */
    private BackendState.Reply setMsgOption(BackendState.Account a, SetMsgOptionRequest req) {
        SetMsgOptionResponse resp = new SetMsgOptionResponse();
        resp.groupId = req.groupId;
        resp.option = req.option;
        synchronized (state) {
            Group group = groups.get(req.groupId);
            if (group == null || a == null || !group.members.containsKey(a.uid)) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "not in the group");
            } else {
                group.msgOptions.put(a.uid, req.option);
                resp.header = BackendState.status(BackendState.OK, "");
            }
        }
        BackendServer.log("group %d message option %d -> %d", req.groupId, req.option, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 351. GuildGroupMemberListRequest: groupId, offset, count, keyword (a search: the members
     * whose nickname or account holds it). Answer GroupMemberListResponse: that page of the members
     * in joining order, each with his group role, join time and guild member card; flag 0 on the
     * first page of the whole list.
     */
    private BackendState.Reply memberList(BackendState.Account a, GuildGroupMemberListRequest req) {
        GroupMemberListResponse resp = new GroupMemberListResponse();
        resp.groupId = req.groupId;
        String keyword = req.keyword == null ? "" : req.keyword.trim();
        resp.flag = req.offset == 0 && keyword.isEmpty() ? 0 : 1;
        synchronized (state) {
            Group group = groups.get(req.groupId);
            HomeShortcutBackend.Guild g = group == null ? null : keeper.guilds.get(group.guildId);
            if (g == null || a == null || !g.roles.containsKey(a.uid)) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "not in the guild");
                resp.members = new ResponseEnvelope2[0];
            } else {
                resp.header = BackendState.status(BackendState.OK, "");
                List<ResponseEnvelope2> page = new ArrayList<ResponseEnvelope2>();
                int i = 0;
                for (Map.Entry<Integer, Integer> m : group.members.entrySet()) {
                    BackendState.Account member = state.accountOf(m.getKey());
                    if (!member.nickname.contains(keyword) && !member.account.contains(keyword)) {
                        continue;
                    }
                    if (i++ < req.offset || page.size() >= req.count) {
                        continue;
                    }
                    page.add(envelope(group, g, m.getKey()));
                }
                resp.members = page.toArray(new ResponseEnvelope2[0]);
            }
        }
        BackendServer.log("group %d members -> %d", req.groupId, resp.members.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** The member as the member list, his info and the mute list carry him. */
    private ResponseEnvelope2 envelope(Group group, HomeShortcutBackend.Guild g, int uid) {
        BackendState.Account member = state.accountOf(uid);
        ResponseEnvelope2 e = new ResponseEnvelope2();
        e.code = group.members.get(uid);
        e.timeout = group.joinTimes.get(uid);
        e.cancelled = group.muted.contains(uid);
        Integer guildRole = g.roles.get(member.uid);
        e.payload = HomeShortcutBackend.adminOf(g, member, guildRole == null ? 0 : guildRole).admin;
        e.payload.sex = member.gender;
        return e;
    }

    /** The account's role in the group's guild (null: not in it). */
    private Integer guildRole(BackendState.Account a, Group group) {
        HomeShortcutBackend.Guild g = group == null ? null : keeper.guilds.get(group.guildId);
        return g == null || a == null ? null : g.roles.get(a.uid);
    }

    /** Whether the account manages the guild group whose chat account this is (its icon is his to set). */
    boolean mayChangeIcon(BackendState.Account a, String account) {
        Group group = groupOf(account);
        return group != null && manages(a, group);
    }

    /** Whether the account is a member of the group's guild. */
    boolean inGuild(BackendState.Account a, Group group) {
        return guildRole(a, group) != null;
    }

    /** The guild's chairman and admins, and the group's owner, run the group. */
    private boolean owns(BackendState.Account a, Group group) {
        Integer role = guildRole(a, group);
        return role != null && (role != HomeShortcutBackend.ROLE_MEMBER || group.keeperUid == a.uid);
    }

    /** Those who run the group, and its admins, manage its members. */
    boolean manages(BackendState.Account a, Group group) {
        return owns(a, group) || (guildRole(a, group) != null
                && Integer.valueOf(ROLE_ADMIN).equals(group.members.get(a.uid)));
    }

    /** The uids and the accounts named, as members' uids. */
    private List<Integer> uidsOf(int[] uids, String[] accounts) {
        List<Integer> all = new ArrayList<Integer>();
        for (int uid : uids == null ? new int[0] : uids) {
            all.add(uid);
        }
        for (String account : accounts == null ? new String[0] : accounts) {
            BackendState.Account a = state.findAccount(account);
            if (a != null) {
                all.add(a.uid);
            }
        }
        return all;
    }

    void changed(Group group) {
        keeper.changed(keeper.guilds.get(group.guildId));
    }

    /**
     * cmd 54. CreateGroupRequest: guildId, gameId, name, needVerify. The guild's chairman or an
     * admin opens a group of one of the guild's games, with a name, and owns it. Answer
     * CreateGroupResponse with the new group's id.
     */
    private BackendState.Reply create(BackendState.Account a, CreateGroupRequest req) {
        CreateGroupResponse resp = new CreateGroupResponse();
        synchronized (state) {
            HomeShortcutBackend.Guild g = keeper.guilds.get(req.guildId);
            Integer role = g == null || a == null ? null : g.roles.get(a.uid);
            String name = req.name == null ? "" : req.name.trim();
            if (role == null || role == HomeShortcutBackend.ROLE_MEMBER || !g.games.contains(req.gameId)) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "can't create a group");
            } else if (name.isEmpty()) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "the group needs a name");
            } else {
                resp.groupId = createGroup(g, a, name, req.gameId, req.needVerify).id;
                resp.header = BackendState.status(BackendState.OK, "");
            }
        }
        BackendServer.log("create group '%s' -> %d", req.name, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 55. TimedRequest: pageNumber the guild, timeoutMillis the group. Whoever runs the group
     * dismisses it; the guild's sync then sends it as deleted. Answer GuildGroupDismissResponse.
     */
    private BackendState.Reply dismiss(BackendState.Account a, TimedRequest req) {
        GuildGroupDismissResponse resp = new GuildGroupDismissResponse();
        resp.groupId = req.timeoutMillis;
        synchronized (state) {
            Group group = groups.get(req.timeoutMillis);
            if (group == null || !owns(a, group)) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "can't dismiss the group");
            } else {
                groups.remove(group.id);
                dismissed.put(group.id, group.guildId);
                resp.header = BackendState.status(BackendState.OK, "");
                changed(group);
            }
        }
        BackendServer.log("dismiss group %d -> %d", req.timeoutMillis, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 60 (AddGroupAdminRequest) and 71 (DeleteGroupAdminRequest): groupId, uids. Whoever runs
     * the group makes members its admins or members again. Answer Add/DeleteGroupAdminResponse
     * with the uids whose role changed.
     */
    private BackendState.Reply setAdmins(BackendState.Account a, boolean add, byte[] body)
            throws InvalidProtocolBufferNanoException {
        int groupId;
        int[] uids;
        if (add) {
            AddGroupAdminRequest req = AddGroupAdminRequest.parseFrom(body);
            groupId = req.groupId;
            uids = req.uids;
        } else {
            DeleteGroupAdminRequest req = DeleteGroupAdminRequest.parseFrom(body);
            groupId = req.groupId;
            uids = req.uids;
        }
        List<Integer> changedUids = new ArrayList<Integer>();
        int code;
        synchronized (state) {
            Group group = groups.get(groupId);
            if (group == null || !owns(a, group)) {
                code = ERR_GROUP_FAILED;
            } else {
                code = BackendState.OK;
                for (int uid : uids) {
                    Integer role = group.members.get(uid);
                    if (role != null && role == (add ? ROLE_MEMBER : ROLE_ADMIN)) {
                        group.members.put(uid, add ? ROLE_ADMIN : ROLE_MEMBER);
                        changedUids.add(uid);
                    }
                }
                changed(group);
            }
        }
        BackendServer.log("group %d %s admins %s -> %d", groupId, add ? "adds" : "removes", changedUids, code);
        MessageNano resp;
        if (add) {
            AddGroupAdminResponse r = new AddGroupAdminResponse();
            r.header = BackendState.status(code, code == BackendState.OK ? "" : "can't set admins");
            r.groupId = groupId;
            r.uids = BackendState.ints(changedUids);
            resp = r;
        } else {
            DeleteGroupAdminResponse r = new DeleteGroupAdminResponse();
            r.header = BackendState.status(code, code == BackendState.OK ? "" : "can't set admins");
            r.groupId = groupId;
            r.uids = BackendState.ints(changedUids);
            resp = r;
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 61 (MuteMemberRequest) and 72 (UnmuteMemberRequest): guildId, groupId, uids or accounts.
     * Whoever manages the group's members mutes them or lets them speak again. Answer
     * Mute/UnmuteMemberResponse with the uids.
     */
    private BackendState.Reply mute(BackendState.Account a, boolean mute, byte[] body)
            throws InvalidProtocolBufferNanoException {
        int guildId;
        int groupId;
        List<Integer> uids;
        if (mute) {
            MuteMemberRequest req = MuteMemberRequest.parseFrom(body);
            guildId = req.guildId;
            groupId = req.groupId;
            uids = uidsOf(req.uids, req.accounts);
        } else {
            UnmuteMemberRequest req = UnmuteMemberRequest.parseFrom(body);
            guildId = req.guildId;
            groupId = req.groupId;
            uids = uidsOf(req.uids, req.accounts);
        }
        int code;
        synchronized (state) {
            Group group = groups.get(groupId);
            if (group == null || !manages(a, group) || !group.members.keySet().containsAll(uids)) {
                code = ERR_GROUP_FAILED;
            } else {
                code = BackendState.OK;
                if (mute) {
                    group.muted.addAll(uids);
                } else {
                    group.muted.removeAll(uids);
                }
            }
        }
        BackendServer.log("group %d %s %s -> %d", groupId, mute ? "mutes" : "unmutes", uids, code);
        String message = code == BackendState.OK ? "" : "can't mute";
        if (mute) {
            MuteMemberResponse r = new MuteMemberResponse();
            r.header = BackendState.status(code, message);
            r.guildId = guildId;
            r.groupId = groupId;
            r.uids = BackendState.ints(uids);
            return new BackendState.Reply(BackendState.OK, r, false);
        }
        UnmuteMemberResponse r = new UnmuteMemberResponse();
        r.header = BackendState.status(code, message);
        r.guildId = guildId;
        r.groupId = groupId;
        r.uids = BackendState.ints(uids);
        return new BackendState.Reply(BackendState.OK, r, false);
    }

    /**
     * cmd 86 (SetGroupOwnerRequest) and 115 (DeleteGroupOwnerRequest): groupId, uid. Whoever runs
     * the group hands it to a member, the old owner staying a member; or takes it from its owner,
     * who stays a member, and the group has none. Answer Set/DeleteGroupOwnerResponse.
     */
    private BackendState.Reply setOwner(BackendState.Account a, boolean set, byte[] body)
            throws InvalidProtocolBufferNanoException {
        int groupId;
        int uid;
        if (set) {
            SetGroupOwnerRequest req = SetGroupOwnerRequest.parseFrom(body);
            groupId = req.groupId;
            uid = req.uid;
        } else {
            DeleteGroupOwnerRequest req = DeleteGroupOwnerRequest.parseFrom(body);
            groupId = req.groupId;
            uid = req.uid;
        }
        int code;
        synchronized (state) {
            Group group = groups.get(groupId);
            if (group == null || !owns(a, group) || !group.members.containsKey(uid)
                    || (!set && group.keeperUid != uid)) {
                code = ERR_GROUP_FAILED;
            } else {
                code = BackendState.OK;
                if (group.members.containsKey(group.keeperUid)) {
                    group.members.put(group.keeperUid, ROLE_MEMBER);
                }
                group.keeperUid = set ? uid : 0;
                if (set) {
                    group.members.put(uid, ROLE_OWNER);
                }
                changed(group);
            }
        }
        BackendServer.log("group %d %s owner %d -> %d", groupId, set ? "sets" : "removes", uid, code);
        String message = code == BackendState.OK ? "" : "can't change the owner";
        if (set) {
            SetGroupOwnerResponse r = new SetGroupOwnerResponse();
            r.header = BackendState.status(code, message);
            r.groupId = groupId;
            r.uid = uid;
            return new BackendState.Reply(BackendState.OK, r, false);
        }
        DeleteGroupOwnerResponse r = new DeleteGroupOwnerResponse();
        r.header = BackendState.status(code, message);
        r.groupId = groupId;
        r.uid = uid;
        return new BackendState.Reply(BackendState.OK, r, false);
    }

    /**
     * cmd 89. IntIdRequest: type the group, ids the uids. Whoever manages the group's members adds
     * members of its guild. Answer AddGroupMemberResponse.
     */
    private BackendState.Reply addMembers(BackendState.Account a, IntIdRequest req) {
        AddGroupMemberResponse resp = new AddGroupMemberResponse();
        resp.groupId = req.type;
        synchronized (state) {
            Group group = groups.get(req.type);
            HomeShortcutBackend.Guild g = group == null ? null : keeper.guilds.get(group.guildId);
            boolean inGuild = g != null;
            for (int uid : req.ids) {
                inGuild &= g != null && g.roles.containsKey(uid);
            }
            if (!inGuild || !manages(a, group)) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "can't add the members");
            } else {
                for (int uid : req.ids) {
                    if (!group.members.containsKey(uid)) {
                        addMember(group, uid);
                    }
                }
                resp.header = BackendState.status(BackendState.OK, "");
                changed(group);
            }
        }
        BackendServer.log("group %d adds %d members -> %d", req.type, req.ids.length, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 90. DeleteGroupMemberRequest: groupId, uids or accounts. Whoever manages the group's
     * members removes members; not its owner. Answer DeleteGroupMemberResponse with those removed.
     */
    private BackendState.Reply removeMembers(BackendState.Account a, DeleteGroupMemberRequest req) {
        DeleteGroupMemberResponse resp = new DeleteGroupMemberResponse();
        resp.groupId = req.groupId;
        resp.uids = req.uids;
        resp.accounts = req.accounts;
        synchronized (state) {
            Group group = groups.get(req.groupId);
            List<Integer> uids = uidsOf(req.uids, req.accounts);
            if (group == null || !manages(a, group) || !group.members.keySet().containsAll(uids)
                    || uids.contains(group.keeperUid)) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "can't remove the members");
            } else {
                for (int uid : uids) {
                    group.members.remove(uid);
                    group.joinTimes.remove(uid);
                    group.msgOptions.remove(uid);
                    group.muted.remove(uid);
                }
                resp.header = BackendState.status(BackendState.OK, "");
                changed(group);
            }
        }
        BackendServer.log("group %d removes members -> %d", req.groupId, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 96 (ModifyGroupNameRequest: a name that is not blank) and 98 (ModifyGroupVerifyRequest:
     * the join rule): groupId. Whoever manages the group changes it. Answer
     * ModifyGroupName/VerifyResponse.
     */
    private BackendState.Reply modify(BackendState.Account a, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        ModifyGroupNameRequest name = cmd == 96 ? ModifyGroupNameRequest.parseFrom(body) : null;
        ModifyGroupVerifyRequest verify = cmd == 98 ? ModifyGroupVerifyRequest.parseFrom(body) : null;
        int groupId = name != null ? name.groupId : verify.groupId;
        int code;
        synchronized (state) {
            Group group = groups.get(groupId);
            if (group == null || !manages(a, group)
                    || (name != null && (name.name == null || name.name.trim().isEmpty()))
                    || (verify != null && (verify.verify < JOIN_OPEN || verify.verify > JOIN_CLOSED))) {
                code = ERR_GROUP_FAILED;
            } else {
                code = BackendState.OK;
                if (name != null) {
                    group.name = name.name.trim();
                } else {
                    group.needVerify = verify.verify;
                }
                changed(group);
            }
        }
        BackendServer.log("group %d modify cmd %d -> %d", groupId, cmd, code);
        String message = code == BackendState.OK ? "" : "can't change the group";
        if (name != null) {
            ModifyGroupNameResponse r = new ModifyGroupNameResponse();
            r.header = BackendState.status(code, message);
            r.groupId = groupId;
            r.name = name.name == null ? "" : name.name.trim();
            return new BackendState.Reply(BackendState.OK, r, false);
        }
        ModifyGroupVerifyResponse r = new ModifyGroupVerifyResponse();
        r.header = BackendState.status(code, message);
        r.groupId = groupId;
        r.verify = verify.verify;
        return new BackendState.Reply(BackendState.OK, r, false);
    }

    /**
     * cmd 106. SetAllMutedRequest: guildId, groupId, muted. Whoever manages the group mutes all of
     * it or lets it speak; the guild sync carries it. Answer SetAllMutedResponse.
     */
    private BackendState.Reply muteAll(BackendState.Account a, SetAllMutedRequest req) {
        SetAllMutedResponse resp = new SetAllMutedResponse();
        resp.guildId = req.guildId;
        resp.groupId = req.groupId;
        resp.muted = req.muted;
        synchronized (state) {
            Group group = groups.get(req.groupId);
            if (group == null || !manages(a, group)) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "can't mute the group");
            } else {
                group.allMuted = req.muted;
                resp.header = BackendState.status(BackendState.OK, "");
                changed(group);
            }
        }
        BackendServer.log("group %d all muted %b -> %d", req.groupId, req.muted, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 169. BatchRequest4: indices = the game groups' ids in their new order. The guild's
     * chairman or an admin sorts its groups; the others keep their places after them. Answer
     * ModifyGameGroupOrderResponse: for each game, its groups in the new order.
     */
    private BackendState.Reply sort(BackendState.Account a, BatchRequest4 req) {
        ModifyGameGroupOrderResponse resp = new ModifyGameGroupOrderResponse();
        resp.gameIds = new GroupOrderPb[0];
        synchronized (state) {
            HomeShortcutBackend.Guild g = a == null ? null : keeper.guilds.get(a.guildId);
            Integer role = g == null ? null : g.roles.get(a.uid);
            boolean ours = role != null && role != HomeShortcutBackend.ROLE_MEMBER;
            for (int id : req.indices) {
                ours &= groups.containsKey(id) && groups.get(id).guildId == a.guildId;
            }
            if (!ours) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "can't sort the groups");
            } else {
                Map<Integer, Group> sorted = new LinkedHashMap<Integer, Group>();
                for (int id : req.indices) {
                    sorted.put(id, groups.get(id));
                }
                sorted.putAll(groups);
                groups.clear();
                groups.putAll(sorted);
                Map<Integer, List<Integer>> byGame = new LinkedHashMap<Integer, List<Integer>>();
                for (Group group : groups.values()) {
                    if (group.guildId == g.id && group.gameId != 0) {
                        if (!byGame.containsKey(group.gameId)) {
                            byGame.put(group.gameId, new ArrayList<Integer>());
                        }
                        byGame.get(group.gameId).add(group.id);
                    }
                }
                List<GroupOrderPb> orders = new ArrayList<GroupOrderPb>();
                for (Map.Entry<Integer, List<Integer>> e : byGame.entrySet()) {
                    GroupOrderPb order = new GroupOrderPb();
                    order.gameId = e.getKey();
                    order.groupIds = BackendState.ints(e.getValue());
                    orders.add(order);
                }
                resp.gameIds = orders.toArray(new GroupOrderPb[0]);
                resp.header = BackendState.status(BackendState.OK, "");
                keeper.changed(g);
            }
        }
        BackendServer.log("sort %d groups -> %d", req.indices.length, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 202 (MuteListRequest: the muted uids, MutedListResponse) and 355 (MuteMemberListRequest:
     * the muted members, MuteMemberListResponse) of a group, for a member of its guild.
     */
    private BackendState.Reply muteList(BackendState.Account a, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        int groupId = cmd == 202 ? MuteListRequest.parseFrom(body).groupId : MuteMemberListRequest.parseFrom(body).groupId;
        synchronized (state) {
            Group group = groups.get(groupId);
            boolean ok = group != null && guildRole(a, group) != null;
            List<Integer> uids = ok ? new ArrayList<Integer>(group.muted) : new ArrayList<Integer>();
            String message = ok ? "" : "not in the guild";
            BackendServer.log("group %d mute list %s", groupId, uids);
            if (cmd == 202) {
                MutedListResponse r = new MutedListResponse();
                r.header = BackendState.status(ok ? BackendState.OK : ERR_GROUP_FAILED, message);
                r.guildId = ok ? group.guildId : 0;
                r.groupId = groupId;
                r.uids = BackendState.ints(uids);
                return new BackendState.Reply(BackendState.OK, r, false);
            }
            MuteMemberListResponse r = new MuteMemberListResponse();
            r.header = BackendState.status(ok ? BackendState.OK : ERR_GROUP_FAILED, message);
            r.guildId = ok ? group.guildId : 0;
            r.groupId = groupId;
            r.members = new ResponseEnvelope2[uids.size()];
            for (int i = 0; i < uids.size(); i++) {
                r.members[i] = envelope(group, keeper.guilds.get(group.guildId), uids.get(i));
            }
            return new BackendState.Reply(BackendState.OK, r, false);
        }
    }

    /**
     * cmd 353. MemberInfoRequest: groupId, uid or account. Answer MemberInfoResponse: the member
     * as the member list carries him, for a member of the group's guild.
     */
    private BackendState.Reply memberInfo(BackendState.Account a, MemberInfoRequest req) {
        MemberInfoResponse resp = new MemberInfoResponse();
        resp.groupId = req.groupId;
        synchronized (state) {
            Group group = groups.get(req.groupId);
            BackendState.Account member = req.uid != 0 ? state.accountOf(req.uid) : state.findAccount(req.account);
            if (group == null || guildRole(a, group) == null || member == null || !group.members.containsKey(member.uid)) {
                resp.header = BackendState.status(ERR_GROUP_FAILED, "not a member of the group");
            } else {
                resp.member = envelope(group, keeper.guilds.get(group.guildId), member.uid);
                resp.header = BackendState.status(BackendState.OK, "");
            }
        }
        BackendServer.log("group %d member info -> %d", req.groupId, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * The guild sync (type 10) of an account that is behind: each group of its guild (sync cmd 12)
     * with the account's role in it (0: not in it), then each member of the guild who owns or
     * manages groups with their ids (sync cmd 25, after the guild's own admin items), then the
     * groups dismissed (deleted).
     */
    void addSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        if (req.syncType != HomeShortcutBackend.SYNC_TYPE_GUILD || req.syncKey >= resp.currentKey) {
            return;
        }
        List<SyncItem> items = new ArrayList<SyncItem>();
        if (resp.items != null) {
            Collections.addAll(items, resp.items);
        }
        for (Group group : groups.values()) {
            if (group.guildId != a.guildId) {
                continue;
            }
            GroupSyncData data = new GroupSyncData();
            data.groupId = group.id;
            data.info = new MediaRecord();
            data.info.kind = group.id;
            data.info.caption = group.name;
            data.info.width = group.members.size();
            Integer role = group.members.get(a.uid);
            data.info.height = role == null ? 0 : role;
            data.info.depth = group.gameId;
            data.info.left = group.createTime;
            data.info.top = group.needVerify;
            data.info.right = group.gameId == 0 ? 0 : 1;
            data.info.description = group.account();
            data.info.color = group.keeperUid;
            data.info.visible = group.allMuted;
            byte[] icon = state.pictures.avatarOf(group.account());
            data.info.url = icon == null ? "" : BackendState.md5(icon);
            if (role != null) {
                data.info.rating = group.joinTimes.get(a.uid);
                Integer option = group.msgOptions.get(a.uid);
                data.info.priority = option == null ? 0 : option;
            }
            List<Integer> admins = new ArrayList<Integer>();
            for (Map.Entry<Integer, Integer> m : group.members.entrySet()) {
                if (m.getValue() == ROLE_ADMIN) {
                    admins.add(m.getKey());
                }
            }
            data.info.tags = new int[admins.size()];
            for (int i = 0; i < admins.size(); i++) {
                data.info.tags[i] = admins.get(i);
            }
            SyncItem item = new SyncItem();
            item.cmd = SYNC_CMD_GROUP;
            item.data = MessageNano.toByteArray(data);
            items.add(item);
        }
        HomeShortcutBackend.Guild g = keeper.guilds.get(a.guildId);
        for (Map.Entry<Integer, Integer> member : g == null ? Collections.<Integer, Integer>emptyMap().entrySet() : g.roles.entrySet()) {
            List<Integer> owned = new ArrayList<Integer>();
            List<Integer> managed = new ArrayList<Integer>();
            for (Group group : groups.values()) {
                Integer role = group.members.get(member.getKey());
                if (group.guildId == g.id && role != null && role != ROLE_MEMBER) {
                    (role == ROLE_OWNER ? owned : managed).add(group.id);
                }
            }
            if (owned.isEmpty() && managed.isEmpty()) {
                continue;
            }
            AdminSyncPb admin = HomeShortcutBackend.adminOf(g, state.accountOf(member.getKey()), member.getValue());
            admin.admin.ownedGroupIds = BackendState.ints(owned);
            admin.admin.managedGroupIds = BackendState.ints(managed);
            SyncItem item = new SyncItem();
            item.cmd = HomeShortcutBackend.SYNC_CMD_GUILD_ADMIN;
            item.data = MessageNano.toByteArray(admin);
            items.add(item);
        }
        for (Map.Entry<Integer, Integer> gone : dismissed.entrySet()) {
            if (gone.getValue() == a.guildId) {
                GroupSyncData data = new GroupSyncData();
                data.groupId = gone.getKey();
                data.deleted = true;
                SyncItem item = new SyncItem();
                item.cmd = SYNC_CMD_GROUP;
                item.data = MessageNano.toByteArray(data);
                items.add(item);
            }
        }
        resp.items = items.toArray(new SyncItem[0]);
    }
}
