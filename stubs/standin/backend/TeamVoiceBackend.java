/*
 * Stand-in for the app's backend server, which can't be had: the team voice rooms (sessions) of
 * temp groups and of two accounts, who is in each, and the call-ins' cool-downs.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CountedRequest2;
import unnamed.DetailedRecord;
import unnamed.GroupSessionProto;
import unnamed.ListRequest6;
import unnamed.MySessionProto;
import unnamed.NamedRequest5;
import unnamed.NamedRequest6;
import unnamed.RecordEntry;
import unnamed.ResponseBatch;
import unnamed.SessionMemberProto;
import unnamed.SessionSyncMsg;
import unnamed.StatusReport;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;
import unnamed.TaggedCount;
import unnamed.TaggedValue;
import unnamed.TextRequest3;

/**
 * The team voice commands of the stand-in backend: create a temp group's room (cmd 250) or a room
 * of two (cmd 254), join one (cmd 251), leave it (cmd 252), and the room members a client's voice
 * engine reports (cmd 253). An account is in one room at most; a room ends when its last member
 * leaves. Each change reaches the accounts concerned (the group's members, the two of a 1v1) as
 * the session sync: their key of sync type {@link #SYNC_TYPE} moves on, their connections are told
 * to sync (push cmd 4), and the sync answer holds one item (cmd 201, SessionSyncMsg) with the
 * rooms of the account's groups and the room the account is in. A call-in to a group (a chat
 * message of type 24, ChatBackend) starts the caller's cool-down for that group. Everything is
 * locked on the BackendState.
 */
public class TeamVoiceBackend {

    /** Sync type whose answer carries the session item. */
    public static final int SYNC_TYPE = 5;
    static final int ITEM_SESSION = 201;
    /** Room types as the client reads them: a temp group's, or two accounts'. */
    static final int TYPE_GROUP = 0;
    static final int TYPE_1V1 = 1;
    /** The room asked for has ended. */
    public static final int ERR_SESSION_GONE = -1500;
    static final int ERR_NOT_MEMBER = -511;
    /** Seconds before a caller may call the same group in again. */
    public static final int CALL_IN_COOL_DOWN = 60;

    /** One room. */
    public static final class Room {
        public final int id;
        /** The temp group's id, or 0 for a room of two. */
        public final int groupId;
        /** The two accounts of a room of two, else empty. */
        public final String[] pair;
        public final int createTime;
        public final Set<String> members = new LinkedHashSet<String>();
        /** What the members' voice engines last reported in the room (cmd 253). */
        public final Set<String> reported = new LinkedHashSet<String>();

        Room(int id, int groupId, String[] pair) {
            this.id = id;
            this.groupId = groupId;
            this.pair = pair;
            this.createTime = (int) (System.currentTimeMillis() / 1000);
        }
    }

    private final BackendState state;
    private final Map<Integer, Room> rooms = new HashMap<Integer, Room>();
    /** Account → the room it is in. */
    private final Map<String, Room> roomOf = new HashMap<String, Room>();
    /** "caller group" → when the caller may call that group in again (server seconds). */
    private final Map<String, Integer> callInEnds = new HashMap<String, Integer>();
    /** Room ids stay apart from the channel rooms', which the same voice engine serves. */
    private int nextRoomId = 700001;

    TeamVoiceBackend(BackendState state) {
        this.state = state;
    }

    /** Answers one of the team voice commands (250-254) for the logged-in account. */
    BackendState.Reply handle(BackendState.Account me, int cmd, byte[] body) throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            if (me == null) {
                return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
            }
            switch (cmd) {
                case 250:
                    return reply(createGroupRoom(me, CountedRequest2.parseFrom(body)));
                case 251:
                    return reply(join(me, NamedRequest5.parseFrom(body)));
                case 252:
                    return reply(quit(me, NamedRequest6.parseFrom(body)));
                case 253:
                    return reply(report(me, ListRequest6.parseFrom(body)));
                case 254:
                    return reply(create1v1(me, TextRequest3.parseFrom(body)));
                default:
                    return new BackendState.Reply(BackendState.RET_UNSUPPORTED, null, false);
            }
        }
    }

    private static BackendState.Reply reply(MessageNano message) {
        return new BackendState.Reply(BackendState.OK, message, false);
    }

    /**
     * cmd 250. CountedRequest2: count = the group id. The group's room, made if it has none, with
     * the account in it. Answer TaggedCount: info, size = room id, kind = group id.
     */
    private TaggedCount createGroupRoom(BackendState.Account me, CountedRequest2 req) {
        TaggedCount resp = new TaggedCount();
        resp.kind = req.count;
        GroupBackend.TempGroup g = state.groups.group(req.count + "@group");
        if (g == null || !g.members.contains(me.account)) {
            resp.info = status(ERR_NOT_MEMBER, "not in group " + req.count);
        } else {
            Room room = groupRoom(req.count);
            if (room == null) {
                room = new Room(nextRoomId++, req.count, new String[0]);
                rooms.put(room.id, room);
            }
            enter(me.account, room);
            resp.info = status(BackendState.OK, "");
            resp.size = room.id;
        }
        BackendServer.log("team voice: %s opens the room of group %d -> %d", me.account, req.count, resp.size);
        return resp;
    }

    /**
     * cmd 254. TextRequest3: text = the other account. The room of the two, made if they have none,
     * with the account in it. Answer TaggedValue: info, count = room id, text = the other account.
     */
    private TaggedValue create1v1(BackendState.Account me, TextRequest3 req) {
        TaggedValue resp = new TaggedValue();
        resp.text = req.text;
        BackendState.Account other = state.findAccount(req.text);
        if (other == null || other == me) {
            resp.info = status(BackendState.ERR_ACCOUNT_NOT_EXIST, "no account " + req.text);
        } else {
            String[] pair = {me.account, other.account};
            Arrays.sort(pair);
            Room room = null;
            for (Room r : rooms.values()) {
                if (Arrays.equals(r.pair, pair)) {
                    room = r;
                }
            }
            if (room == null) {
                room = new Room(nextRoomId++, 0, pair);
                rooms.put(room.id, room);
            }
            enter(me.account, room);
            resp.info = status(BackendState.OK, "");
            resp.count = room.id;
        }
        return resp;
    }

    /**
     * cmd 251. NamedRequest5: level = room id, label = the group or other account. Answer
     * DetailedRecord: info, width = room id, order = room type, height = group id, title = the
     * other account of a room of two; an ended room gives -1500 with note = the label.
     */
    private DetailedRecord join(BackendState.Account me, NamedRequest5 req) {
        DetailedRecord resp = new DetailedRecord();
        Room room = rooms.get(req.level);
        if (room == null) {
            resp.info = status(ERR_SESSION_GONE, "the room has ended");
            resp.note = req.label;
        } else if (!mayEnter(me.account, room)) {
            resp.info = status(ERR_NOT_MEMBER, "not one of the room's group");
        } else {
            enter(me.account, room);
            resp.info = status(BackendState.OK, "");
            resp.width = room.id;
            resp.order = room.groupId != 0 ? TYPE_GROUP : TYPE_1V1;
            resp.height = room.groupId;
            resp.title = room.groupId != 0 ? "" : other(room, me.account);
        }
        BackendServer.log("team voice: %s joins room %d -> %d", me.account, req.level, resp.info.code);
        return resp;
    }

    /**
     * cmd 252. NamedRequest6: count = room id. The account leaves it. Answer RecordEntry: header,
     * code = room id, message = the other account of a room of two, enabled = the room has ended.
     */
    private RecordEntry quit(BackendState.Account me, NamedRequest6 req) {
        RecordEntry resp = new RecordEntry();
        resp.code = req.count;
        Room room = rooms.get(req.count);
        resp.header = status(BackendState.OK, "");
        if (room != null) {
            resp.message = room.groupId != 0 ? "" : other(room, me.account);
            leave(me.account);
            resp.enabled = !rooms.containsKey(room.id);
        } else {
            resp.enabled = true;
        }
        BackendServer.log("team voice: %s leaves room %d", me.account, req.count);
        return resp;
    }

    /**
     * cmd 253. ListRequest6: names = who came into the account's room, tags = who left, as its
     * voice engine saw it. Kept with the room.
     */
    private StatusReport report(BackendState.Account me, ListRequest6 req) {
        Room room = roomOf.get(me.account);
        if (room != null) {
            room.reported.addAll(Arrays.asList(req.names));
            room.reported.removeAll(Arrays.asList(req.tags));
        }
        return status(BackendState.OK, "");
    }

    /**
     * Acts as the account's client: joins the group's room, made if it has none (as cmds 250 and
     * 251 do). Returns the room id, or 0 when the account is not in the group.
     */
    public int joinAs(String account, String groupAccount) {
        synchronized (state) {
            BackendState.Account a = state.findAccount(account);
            CountedRequest2 req = new CountedRequest2();
            req.count = Integer.parseInt(groupAccount.substring(0, groupAccount.indexOf('@')));
            return a == null ? 0 : createGroupRoom(a, req).size;
        }
    }

    /** Acts as the account's client: leaves the room it is in (cmd 252). */
    public void quitAs(String account) {
        synchronized (state) {
            leave(state.findAccount(account).account);
        }
    }

    /** The room of the group (its account), or null. */
    public Room roomOfGroup(String groupAccount) {
        synchronized (state) {
            return groupRoom(Integer.parseInt(groupAccount.substring(0, groupAccount.indexOf('@'))));
        }
    }

    /**
     * A call-in of the caller to the group: when the caller may call it in again (a call-in while
     * cooling down keeps the end it had), which its call-in message carries as its end. Called by ChatBackend with the state's lock held.
     */
    int callIn(String caller, String groupAccount) {
        int now = (int) (System.currentTimeMillis() / 1000);
        Integer end = callInEnds.get(caller + " " + groupAccount);
        if (end == null || end <= now) {
            end = now + CALL_IN_COOL_DOWN;
            callInEnds.put(caller + " " + groupAccount, end);
        }
        return end;
    }

    /**
     * Adds the session item to a sync of type SYNC_TYPE that is behind. Called with the state's
     * lock held.
     */
    void addToSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        if (req.syncType != SYNC_TYPE || req.syncKey == resp.currentKey) {
            return;
        }
        SessionSyncMsg msg = new SessionSyncMsg();
        List<GroupSessionProto> groups = new ArrayList<GroupSessionProto>();
        for (Room room : rooms.values()) {
            GroupBackend.TempGroup g = room.groupId == 0 ? null : state.groups.group(room.groupId + "@group");
            if (g != null && g.members.contains(a.account)) {
                GroupSessionProto p = new GroupSessionProto();
                p.groupId = room.groupId;
                p.members = new SessionMemberProto[]{meta(room)};
                groups.add(p);
            }
        }
        msg.groupSessions = groups.toArray(new GroupSessionProto[groups.size()]);
        Room mine = roomOf.get(a.account);
        if (mine != null) {
            msg.mySession = new MySessionProto();
            msg.mySession.meta = meta(mine);
            msg.mySession.level = mine.groupId != 0 ? TYPE_GROUP : TYPE_1V1;
            msg.mySession.mode = mine.groupId;
            msg.mySession.labels = mine.pair;
        }
        SyncItem item = new SyncItem();
        item.cmd = ITEM_SESSION;
        item.data = MessageNano.toByteArray(msg);
        List<SyncItem> all = new ArrayList<SyncItem>();
        if (resp.items != null) {
            all.addAll(Arrays.asList(resp.items));
        }
        all.add(item);
        resp.items = all.toArray(new SyncItem[0]);
    }

    private static SessionMemberProto meta(Room room) {
        SessionMemberProto p = new SessionMemberProto();
        p.sessionId = room.id;
        p.createTime = room.createTime;
        p.members = room.members.toArray(new String[room.members.size()]);
        return p;
    }

    private Room groupRoom(int groupId) {
        for (Room r : rooms.values()) {
            if (r.groupId == groupId) {
                return r;
            }
        }
        return null;
    }

    private boolean mayEnter(String account, Room room) {
        if (room.groupId == 0) {
            return Arrays.asList(room.pair).contains(account);
        }
        GroupBackend.TempGroup g = state.groups.group(room.groupId + "@group");
        return g != null && g.members.contains(account);
    }

    private static String other(Room room, String account) {
        for (String p : room.pair) {
            if (!p.equals(account)) {
                return p;
            }
        }
        return "";
    }

    /** Puts the account in the room, out of any other; those concerned hear of it. */
    private void enter(String account, Room room) {
        if (roomOf.get(account) != room) {
            leave(account);
            room.members.add(account);
            roomOf.put(account, room);
        }
        tell(room);
    }

    /** Takes the account out of its room, which ends when empty; those concerned hear of it. */
    private void leave(String account) {
        Room room = roomOf.remove(account);
        if (room != null) {
            room.members.remove(account);
            room.reported.remove(account);
            if (room.members.isEmpty()) {
                rooms.remove(room.id);
            }
            tell(room);
        }
    }

    /** Moves on the session key of the room's group members (or its two) and pushes the sync. */
    private void tell(Room room) {
        List<String> concerned = new ArrayList<String>(Arrays.asList(room.pair));
        GroupBackend.TempGroup g = room.groupId == 0 ? null : state.groups.group(room.groupId + "@group");
        if (g != null) {
            concerned.addAll(g.members);
        }
        for (String account : concerned) {
            BackendState.Account a = state.findAccount(account);
            if (a != null) {
                state.nextSyncKey(a, SYNC_TYPE);
                state.notifySync(a.uid, SYNC_TYPE);
            }
        }
    }

    private static StatusReport status(int code, String message) {
        StatusReport s = new StatusReport();
        s.code = code;
        s.message = message;
        return s;
    }
}
