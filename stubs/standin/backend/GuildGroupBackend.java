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
import java.util.List;
import java.util.Map;

import unnamed.ApplyJoinGroupRequest;
import unnamed.ApplyJoinGroupResponse;
import unnamed.GroupMemberListResponse;
import unnamed.GroupSyncData;
import unnamed.GuildGroupMemberListRequest;
import unnamed.MediaRecord;
import unnamed.Owner;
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
 * verify message, 2 closed), an owner and members. Answers the join request (cmd 87: an open group
 * takes the account in, a verified one keeps the message for its owner), quitting (cmd 58), a
 * member's message option (cmd 159), the member list (cmd 351) and, in the guild sync
 * (cmd 32, type 10), sends each group of the account's guild with the account's role in it (sync
 * cmd 12). Shares the lock of {@link BackendState}.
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
    final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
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
     * cmd 351. GuildGroupMemberListRequest: groupId, offset, count. Answer GroupMemberListResponse:
     * that page of the members in joining order, each with his group role, join time and guild
     * member card; flag 0 on the first page (the whole list from the start).
     */
    private BackendState.Reply memberList(BackendState.Account a, GuildGroupMemberListRequest req) {
        GroupMemberListResponse resp = new GroupMemberListResponse();
        resp.groupId = req.groupId;
        resp.flag = req.offset == 0 ? 0 : 1;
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
                    if (i++ < req.offset || page.size() >= req.count) {
                        continue;
                    }
                    BackendState.Account member = state.accountOf(m.getKey());
                    ResponseEnvelope2 e = new ResponseEnvelope2();
                    e.code = m.getValue();
                    e.timeout = group.joinTimes.get(m.getKey());
                    e.payload = new Owner();
                    e.payload.guildId = g.id;
                    e.payload.uid = member.uid;
                    e.payload.name = member.nickname;
                    e.payload.account = member.account;
                    e.payload.accountAlias = member.account;
                    e.payload.sex = member.gender;
                    Integer guildRole = g.roles.get(member.uid);
                    e.payload.role = guildRole == null ? 0 : guildRole;
                    page.add(e);
                }
                resp.members = page.toArray(new ResponseEnvelope2[0]);
            }
        }
        BackendServer.log("group %d members -> %d", req.groupId, resp.members.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * The guild sync (type 10) of an account that is behind: each group of its guild (sync cmd 12)
     * with the account's role in it (0: not in it).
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
        resp.items = items.toArray(new SyncItem[0]);
    }
}
