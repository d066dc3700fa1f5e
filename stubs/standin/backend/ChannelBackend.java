/*
 * Stand-in for the app's backend server, which can't be had: the voice channel rooms (their
 * members, mic seats and passwords) and the channel commands that the client sends about them.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.BaseRequestWithCounters;
import unnamed.BaseResponse;
import unnamed.BatchGetChannelListResp;
import unnamed.BatchQueryRequest;
import unnamed.BatchRequest;
import unnamed.ChannelDetailInfoResp;
import unnamed.ChannelMemberPb;
import unnamed.ClientInfo;
import unnamed.ComplexRequest;
import unnamed.ConfigSettings;
import unnamed.DeviceStatus;
import unnamed.DismissChannelReq;
import unnamed.DismissChannelResp;
import unnamed.EnterChannelReq;
import unnamed.EnterChannelResp;
import unnamed.ExtraInfo;
import unnamed.FilteredIdQuery;
import unnamed.IdBatch;
import unnamed.ItemListResponse;
import unnamed.ListResponse;
import unnamed.ListResponseWithEntries;
import unnamed.ListResponseWithItems;
import unnamed.ModifyChannelNameReq;
import unnamed.MyAdminChannelListReq;
import unnamed.NamedPayload;
import unnamed.NamedRequest2;
import unnamed.NamedRequest3;
import unnamed.NamedResponse;
import unnamed.PageIdRequest;
import unnamed.PayloadWithStatus;
import unnamed.PayloadWrapper;
import unnamed.PushPacket;
import unnamed.QueryRequest;
import unnamed.QuitChannelReq;
import unnamed.QuitChannelResp;
import unnamed.RequestChannelDetailInfoReq;
import unnamed.RequestChannelListReq;
import unnamed.RequestChannelListResp;
import unnamed.RequestEnvelope;
import unnamed.RequestWithBaseAndCount;
import unnamed.RequestWithBaseAndIndex;
import unnamed.RequestWithBaseAndPayload;
import unnamed.ResponseWithCode;
import unnamed.ResponseWithRepeatedItems;
import unnamed.SetChannelMicModeReq;
import unnamed.SetChannelMicModeResp;
import unnamed.StatusReport;
import unnamed.UInt32Triple;
import unnamed.UserChannelInfoReq;
import unnamed.ValueEntry;
import unnamed.ValueListReply;

/**
 * Stand-in for the app's backend server, which can't be had: the voice channel rooms. A room has
 * an id, the number users search by (display id), a name, a topic, a type (1 guild room, 3 a
 * user's own room, as the client's permission triple says), its creator, an optional password,
 * the accounts in it and those on its mic seats. An account is in one room at a time. Answers the
 * channel commands the client sends (420 create, 421 delete, 422 rename, 423 enter, 424 quit, 425
 * guild rooms, 426 members, 427 muted members, 428/429 mute/unmute, 430/431 take/leave a mic seat,
 * 432 mic seats, 433 detail, 434 text, 439 kick, 442 the room's password, 446 mic mode, 447 my
 * rooms, 448 search, 449 room info) with the app's own message classes, and pushes what happens in a room to its members. The
 * managing commands need the chairman of a guild room's guild, or a personal room's creator.
 * {@link #createRoom}, {@link #enterAs} and {@link #say} let a test act as another account.
 */
public class ChannelBackend {

    public static final int ERR_CHANNEL_NOT_EXIST = -2103;
    public static final int ERR_CHANNEL_PASSWORD_WRONG = -2133;
    public static final int MIC_CAPACITY = 5;
    public static final int MIC_MODE_FREE = 2;
    public static final int ERR_NOT_IN_CHANNEL = -2105;
    public static final int ERR_MIC_FULL = -2115;
    public static final int ERR_NO_PERMISSION = -2106;
    public static final int MIC_MODE_HOST = 1;
    /** Member ranks as the client's ChannelMember reads them (5 owner, 1 member). */
    static final int RANK_OWNER = 5;
    static final int RANK_MEMBER = 1;
    /** Channel message types, as the client's ChannelMessage reads them. */
    public static final int MSG_TEXT = 1;
    public static final int MSG_JOIN = 2;
    public static final int MSG_LEAVE = 3;
    public static final int MSG_GET_MIC = 4;
    public static final int MSG_RELEASE_MIC = 5;
    public static final int MSG_KICKED = 10;
    public static final int MSG_DISMISS = 12;
    /** The push that carries a channel message (inside a PushPacket, frame cmd 6). */
    static final int PUSH_CHANNEL_MSG = 3;

    /** One room. */
    public static final class Room {
        public final int channelId;
        public final int displayId;
        public String name;
        public String topic;
        public final int type;
        public final int guildId;
        public final int creatorUid;
        public String password;
        public int micMode = MIC_MODE_FREE;
        /** The accounts in the room, by uid, in the order they came. */
        public final Map<Integer, BackendState.Account> members = new LinkedHashMap<Integer, BackendState.Account>();
        public final List<BackendState.Account> mics = new ArrayList<BackendState.Account>();
        /** The uids of the members muted in the room. */
        public final Set<Integer> muted = new LinkedHashSet<Integer>();
        /** Mic seats closed by the host mode. */
        public int closedSeats;
        /** The texts said in the room, as "nickname: text". */
        public final List<String> texts = new ArrayList<String>();
        int lastSeq;

        Room(int channelId, int displayId, String name, String topic, int type, int guildId, int creatorUid, String password) {
            this.channelId = channelId;
            this.displayId = displayId;
            this.name = name;
            this.topic = topic;
            this.type = type;
            this.guildId = guildId;
            this.creatorUid = creatorUid;
            this.password = password == null ? "" : password;
        }
    }

    private final BackendState state;
    private final Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
    /** Room ids are never used twice in the process, as a server's aren't. */
    private static int nextChannelId = 1001;
    private static int nextDisplayId = 600001;

    ChannelBackend(BackendState state) {
        this.state = state;
    }

    /**
     * A test acting as the account (name or phone): it creates a room of the type (1 guild, 3
     * personal) with an optional password and is in it. Returns the room, or null for an unknown
     * account.
     */
    public synchronized Room createRoom(String account, String name, String password, int type) {
        BackendState.Account a = state.findAccount(account);
        if (a == null) {
            return null;
        }
        Room room = newRoom(a, name, "", type, a.guildId, password);
        enter(room, a);
        return room;
    }

    /**
     * A test acting as the account (name or phone): it enters the room (no password asked), as
     * {@link #createRoom}'s creator is in it. Returns false for an unknown account or room.
     */
    public synchronized boolean enterAs(String account, int channelId) {
        BackendState.Account a = state.findAccount(account);
        Room room = rooms.get(channelId);
        if (a == null || room == null) {
            return false;
        }
        enter(room, a);
        return true;
    }

    /** The room with the id, or null. */
    public synchronized Room room(int channelId) {
        return rooms.get(channelId);
    }

    /** The rooms whose name is the given one, in the order they were made. */
    public synchronized List<Room> roomsNamed(String name) {
        List<Room> found = new ArrayList<Room>();
        for (Room r : rooms.values()) {
            if (r.name.equals(name)) {
                found.add(r);
            }
        }
        return found;
    }

    /** The room the account (name or phone) is in, or null. */
    public synchronized Room roomOf(String account) {
        BackendState.Account a = state.findAccount(account);
        return a == null ? null : roomOf(a.uid);
    }

    /**
     * A test acting as the account (name or phone) that is in a room: says the text there, which
     * is pushed to the room's members. Returns false when the account is in no room.
     */
    public synchronized boolean say(String account, String text) {
        BackendState.Account a = state.findAccount(account);
        Room room = a == null ? null : roomOf(a.uid);
        if (room == null) {
            return false;
        }
        room.texts.add(a.nickname + ": " + text);
        broadcast(room, MSG_TEXT, a, text);
        return true;
    }

    /**
     * Answers one channel command of the account logged in on the connection (null: none).
     */
    BackendState.Reply handle(BackendState.Account me, int cmd, byte[] body) throws InvalidProtocolBufferNanoException {
        if (me == null) {
            return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
        }
        switch (cmd) {
            case 420:
                return create(me, NamedRequest2.parseFrom(body));
            case 421:
                return dismiss(me, DismissChannelReq.parseFrom(body));
            case 422:
                return rename(me, ModifyChannelNameReq.parseFrom(body));
            case 423:
                return enter(me, EnterChannelReq.parseFrom(body));
            case 424:
                return quit(me, QuitChannelReq.parseFrom(body));
            case 425:
                return guildRooms(me, RequestChannelListReq.parseFrom(body).channelType);
            case 426:
                return members(BaseRequestWithCounters.parseFrom(body).firstCount);
            case 427:
                return mutedList(RequestWithBaseAndIndex.parseFrom(body).index);
            case 428:
                BatchRequest mute = BatchRequest.parseFrom(body);
                return mute(me, mute.mode, mute.codes);
            case 429:
                PageIdRequest unmute = PageIdRequest.parseFrom(body);
                return unmute(me, unmute.mode, unmute.ids);
            case 430:
                return takeMic(me, RequestWithBaseAndPayload.parseFrom(body).count);
            case 431:
                return leaveMic(me, ComplexRequest.parseFrom(body).value);
            case 432:
                return micList(RequestWithBaseAndCount.parseFrom(body).count);
            case 434:
                return text(me, QueryRequest.parseFrom(body));
            case 433:
                return detail(RequestChannelDetailInfoReq.parseFrom(body).channelId);
            case 439:
                FilteredIdQuery kick = FilteredIdQuery.parseFrom(body);
                return kick(me, kick.pageSize, kick.ids);
            case 442:
                return password(me, RequestEnvelope.parseFrom(body).sequence);
            case 446:
                return micMode(me, SetChannelMicModeReq.parseFrom(body));
            case 447:
                return myRooms(me, MyAdminChannelListReq.parseFrom(body));
            case 448:
                return search(NamedRequest3.parseFrom(body).name);
            case 449:
                return roomInfos(UserChannelInfoReq.parseFrom(body).ids);
            default:
                BackendServer.log("unsupported channel cmd %d", cmd);
                return new BackendState.Reply(BackendState.RET_UNSUPPORTED, null, false);
        }
    }

    /**
     * cmd 420. NamedRequest2: name, description = the topic, item = the permission triple (type,
     * guild id, group id). The creator is in the new room. Answer NamedPayload: payload = status,
     * extra.uid = channel id, extra.level = channel type, label = the name.
     */
    private synchronized BackendState.Reply create(BackendState.Account me, NamedRequest2 req) {
        NamedPayload resp = new NamedPayload();
        UInt32Triple permission = req.item == null ? new UInt32Triple() : req.item;
        Room room = newRoom(me, req.name.trim(), req.description, permission.first == 1 ? 1 : 3,
                permission.second, "");
        enter(room, me);
        resp.payload = status(BackendState.OK, "");
        resp.extra = new ExtraInfo();
        resp.extra.uid = room.channelId;
        resp.extra.level = room.type;
        resp.label = room.name;
        BackendServer.log("create channel %s by uid %d -> %d", req.name, me.uid, resp.payload.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 423. EnterChannelReq: channelId, password. A locked room needs its password unless the
     * account made it; entering leaves the room the account was in. Answer EnterChannelResp:
     * header, detail = the room.
     */
    private synchronized BackendState.Reply enter(BackendState.Account me, EnterChannelReq req) {
        EnterChannelResp resp = new EnterChannelResp();
        Room room = rooms.get(req.channelId);
        if (room == null) {
            resp.header = status(ERR_CHANNEL_NOT_EXIST, "room does not exist");
        } else if (room.password.length() > 0 && room.creatorUid != me.uid && !room.members.containsKey(me.uid)
                && !room.password.equals(req.password)) {
            resp.header = status(ERR_CHANNEL_PASSWORD_WRONG, req.password.length() == 0 ? "room needs a password" : "wrong room password");
        } else {
            enter(room, me);
            resp.header = status(BackendState.OK, "");
            resp.detail = toSettings(room);
        }
        BackendServer.log("enter channel %d uid %d -> %d", req.channelId, me.uid, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 424. QuitChannelReq: channelId. Answer QuitChannelResp: header.
     */
    private synchronized BackendState.Reply quit(BackendState.Account me, QuitChannelReq req) {
        QuitChannelResp resp = new QuitChannelResp();
        Room room = rooms.get(req.channelId);
        if (room == null) {
            resp.header = status(ERR_CHANNEL_NOT_EXIST, "room does not exist");
        } else {
            leave(room, me.uid);
            resp.header = status(BackendState.OK, "");
        }
        BackendServer.log("quit channel %d uid %d -> %d", req.channelId, me.uid, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 425. RequestChannelListReq: channelType = which list (1 all, 2 the guild home's). The
     * guild rooms of the account's guild, oldest first. Answer RequestChannelListResp: header,
     * listType, channels, total.
     */
    private synchronized BackendState.Reply guildRooms(BackendState.Account me, int listType) {
        List<ConfigSettings> items = new ArrayList<ConfigSettings>();
        for (Room r : rooms.values()) {
            if (r.type == 1 && me.guildId != 0 && r.guildId == me.guildId) {
                items.add(toSettings(r));
            }
        }
        RequestChannelListResp resp = new RequestChannelListResp();
        resp.header = status(BackendState.OK, "");
        resp.listType = listType;
        resp.channels = items.toArray(new ConfigSettings[0]);
        resp.total = items.size();
        BackendServer.log("guild %d channels (list %d): %d", me.guildId, listType, items.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 430. RequestWithBaseAndPayload: count = channel id. Takes a free mic seat in the room
     * the account is in; the room hears of it (message 4). Answer ResponseWithCode: header, code =
     * the channel id.
     */
    private synchronized BackendState.Reply takeMic(BackendState.Account me, int channelId) {
        ResponseWithCode resp = new ResponseWithCode();
        resp.code = channelId;
        Room room = rooms.get(channelId);
        if (room == null || !room.members.containsKey(me.uid)) {
            resp.header = status(ERR_NOT_IN_CHANNEL, "not in this room");
        } else if (room.mics.size() >= MIC_CAPACITY - room.closedSeats) {
            resp.header = status(ERR_MIC_FULL, "no free mic seat");
        } else {
            if (!room.mics.contains(me)) {
                room.mics.add(me);
                broadcast(room, MSG_GET_MIC, me, "");
            }
            resp.header = status(BackendState.OK, "");
        }
        BackendServer.log("take mic channel %d uid %d -> %d", channelId, me.uid, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 431. ComplexRequest: value = channel id. Leaves the account's mic seat; the room hears
     * of it (message 5). Answer PayloadWithStatus: payload = status, status = the channel id.
     */
    private synchronized BackendState.Reply leaveMic(BackendState.Account me, int channelId) {
        PayloadWithStatus resp = new PayloadWithStatus();
        resp.status = channelId;
        Room room = rooms.get(channelId);
        if (room == null || !room.members.containsKey(me.uid)) {
            resp.payload = status(ERR_NOT_IN_CHANNEL, "not in this room");
        } else {
            if (room.mics.remove(me)) {
                broadcast(room, MSG_RELEASE_MIC, me, "");
            }
            resp.payload = status(BackendState.OK, "");
        }
        BackendServer.log("leave mic channel %d uid %d -> %d", channelId, me.uid, resp.payload.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 434. QueryRequest: page = channel id, text, height = message type (1 text, 6 a shared
     * card), width = where it was sent from. The room's members get it. Answer BaseResponse.
     */
    private synchronized BackendState.Reply text(BackendState.Account me, QueryRequest req) {
        BaseResponse resp = new BaseResponse();
        Room room = rooms.get(req.page);
        if (room == null || !room.members.containsKey(me.uid)) {
            resp.header = status(ERR_NOT_IN_CHANNEL, "not in this room");
        } else {
            room.texts.add(me.nickname + ": " + req.text);
            broadcast(room, req.height, me, req.text);
            resp.header = status(BackendState.OK, "");
        }
        BackendServer.log("channel %d text from uid %d -> %d", req.page, me.uid, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 426. The room's members. Answer ListResponseWithEntries: header, total, entries (title =
     * account, priority = uid, description = nickname, active = muted, rank = 5 for who manages
     * the room, else 1), status = the room.
     */
    private synchronized BackendState.Reply members(int channelId) {
        ListResponseWithEntries resp = new ListResponseWithEntries();
        Room room = rooms.get(channelId);
        if (room == null) {
            resp.header = status(ERR_CHANNEL_NOT_EXIST, "room does not exist");
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        resp.header = status(BackendState.OK, "");
        resp.entries = new DeviceStatus[room.members.size()];
        int i = 0;
        for (BackendState.Account a : room.members.values()) {
            DeviceStatus entry = new DeviceStatus();
            entry.title = a.account;
            entry.priority = a.uid;
            entry.description = a.nickname;
            entry.active = room.muted.contains(a.uid);
            entry.rank = manages(room, a) ? RANK_OWNER : RANK_MEMBER;
            resp.entries[i++] = entry;
        }
        resp.total = resp.entries.length;
        resp.status = channelId;
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * Whether the account may manage the room: the chairman of its guild for a guild room, else
     * its creator (as the client's ChannelService.hasChannelPermission has it).
     */
    private boolean manages(Room room, BackendState.Account me) {
        if (room.type != 1) {
            return room.creatorUid == me.uid;
        }
        HomeShortcutBackend.Guild g = state.homeShortcuts.guilds.get(room.guildId);
        Integer role = g == null ? null : g.roles.get(me.uid);
        return role != null && role == HomeShortcutBackend.ROLE_CHAIRMAN;
    }

    /** The status of a managing command on the room: not there, not allowed, or OK (null). */
    private StatusReport refusal(Room room, BackendState.Account me) {
        if (room == null) {
            return status(ERR_CHANNEL_NOT_EXIST, "room does not exist");
        }
        return manages(room, me) ? null : status(ERR_NO_PERMISSION, "no permission on this room");
    }

    /**
     * cmd 421. DismissChannelReq: channelId. Deletes the room; its members hear of it (message
     * 12). Answer DismissChannelResp: header, channelId.
     */
    private synchronized BackendState.Reply dismiss(BackendState.Account me, DismissChannelReq req) {
        DismissChannelResp resp = new DismissChannelResp();
        Room room = rooms.get(req.channelId);
        resp.channelId = req.channelId;
        resp.header = refusal(room, me);
        if (resp.header == null) {
            broadcast(room, MSG_DISMISS, me, "");
            rooms.remove(room.channelId);
            resp.header = status(BackendState.OK, "");
        }
        BackendServer.log("dismiss channel %d by uid %d -> %d", req.channelId, me.uid, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 422. ModifyChannelNameReq: code = channel id, message = the new name. Answer
     * NamedResponse: header, count = channel id, label = the name.
     */
    private synchronized BackendState.Reply rename(BackendState.Account me, ModifyChannelNameReq req) {
        NamedResponse resp = new NamedResponse();
        Room room = rooms.get(req.code);
        resp.count = req.code;
        resp.header = refusal(room, me);
        if (resp.header == null) {
            room.name = req.message.trim();
            resp.header = status(BackendState.OK, "");
        }
        resp.label = room == null ? "" : room.name;
        BackendServer.log("rename channel %d to %s -> %d", req.code, req.message, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 427. RequestWithBaseAndIndex: index = channel id. Answer ResponseWithRepeatedItems:
     * header, total = channel id, records = the muted members still in the room.
     */
    private synchronized BackendState.Reply mutedList(int channelId) {
        ResponseWithRepeatedItems resp = new ResponseWithRepeatedItems();
        resp.total = channelId;
        Room room = rooms.get(channelId);
        if (room == null) {
            resp.header = status(ERR_CHANNEL_NOT_EXIST, "room does not exist");
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        List<ChannelMemberPb> records = new ArrayList<ChannelMemberPb>();
        for (Integer uid : room.muted) {
            BackendState.Account a = room.members.get(uid);
            if (a != null) {
                ChannelMemberPb m = new ChannelMemberPb();
                m.uid = a.uid;
                m.account = a.account;
                m.nickName = a.nickname;
                records.add(m);
            }
        }
        resp.header = status(BackendState.OK, "");
        resp.records = records.toArray(new ChannelMemberPb[0]);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 428. BatchRequest: mode = channel id, codes = uids. Mutes the members among them, who
     * leave their mic seats. Answer IdBatch: detail = status, total = channel id, items = the
     * uids muted.
     */
    private synchronized BackendState.Reply mute(BackendState.Account me, int channelId, int[] uids) {
        IdBatch resp = new IdBatch();
        resp.total = channelId;
        Room room = rooms.get(channelId);
        resp.detail = refusal(room, me);
        List<Integer> done = new ArrayList<Integer>();
        if (resp.detail == null) {
            for (int uid : uids) {
                BackendState.Account a = room.members.get(uid);
                if (a != null && room.muted.add(uid)) {
                    done.add(uid);
                    if (room.mics.remove(a)) {
                        broadcast(room, MSG_RELEASE_MIC, a, "");
                    }
                }
            }
            resp.detail = status(BackendState.OK, "");
        }
        resp.items = BackendState.ints(done);
        BackendServer.log("mute in channel %d by uid %d: %s -> %d", channelId, me.uid, done, resp.detail.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 429. PageIdRequest: mode = channel id, ids = uids. Answer BatchQueryRequest: header,
     * status = channel id, codes = the uids unmuted.
     */
    private synchronized BackendState.Reply unmute(BackendState.Account me, int channelId, int[] uids) {
        BatchQueryRequest resp = new BatchQueryRequest();
        resp.status = channelId;
        Room room = rooms.get(channelId);
        resp.header = refusal(room, me);
        List<Integer> done = new ArrayList<Integer>();
        if (resp.header == null) {
            for (int uid : uids) {
                if (room.muted.remove(uid)) {
                    done.add(uid);
                }
            }
            resp.header = status(BackendState.OK, "");
        }
        resp.codes = BackendState.ints(done);
        BackendServer.log("unmute in channel %d by uid %d: %s -> %d", channelId, me.uid, done, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 439. FilteredIdQuery: pageSize = channel id, ids = uids. The members among them (not the
     * sender) leave the room; every member, the kicked too, hears of each (message 10, target =
     * the kicked). Answer ValueListReply: header, values = the uids kicked.
     */
    private synchronized BackendState.Reply kick(BackendState.Account me, int channelId, int[] uids) {
        ValueListReply resp = new ValueListReply();
        Room room = rooms.get(channelId);
        resp.header = refusal(room, me);
        List<Integer> done = new ArrayList<Integer>();
        if (resp.header == null) {
            for (int uid : uids) {
                BackendState.Account a = room.members.get(uid);
                if (a != null && uid != me.uid) {
                    broadcastAbout(room, MSG_KICKED, me, a);
                    room.members.remove(uid);
                    room.mics.remove(a);
                    room.muted.remove(uid);
                    done.add(uid);
                }
            }
            resp.header = status(BackendState.OK, "");
        }
        resp.values = BackendState.ints(done);
        BackendServer.log("kick from channel %d by uid %d: %s -> %d", channelId, me.uid, done, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 442. RequestEnvelope: sequence = channel id, payload = the permission triple. Only one
     * who may manage the room learns its password. Answer ValueEntry: info = status, count =
     * channel id, label = the password ("" for none or when refused).
     */
    private synchronized BackendState.Reply password(BackendState.Account me, int channelId) {
        ValueEntry resp = new ValueEntry();
        Room room = rooms.get(channelId);
        resp.count = channelId;
        resp.info = refusal(room, me);
        if (resp.info == null) {
            resp.label = room.password;
            resp.info = status(BackendState.OK, "");
        }
        BackendServer.log("password of channel %d for uid %d -> %d", channelId, me.uid, resp.info.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 446. SetChannelMicModeReq: channelId, micMode (1 host, 2 free), addSelfToMic,
     * lockMicEntry. The host mode empties the seats, puts the sender on one when asked and closes
     * the other four when asked; the free mode opens them all. Answer SetChannelMicModeResp:
     * header and the request's values.
     */
    private synchronized BackendState.Reply micMode(BackendState.Account me, SetChannelMicModeReq req) {
        SetChannelMicModeResp resp = new SetChannelMicModeResp();
        Room room = rooms.get(req.channelId);
        resp.channelId = req.channelId;
        resp.mode = req.micMode;
        resp.header = refusal(room, me);
        if (resp.header == null) {
            room.micMode = req.micMode;
            room.closedSeats = 0;
            if (req.micMode == MIC_MODE_HOST) {
                room.mics.clear();
                if (req.addSelfToMic) {
                    room.mics.add(me);
                }
                if (req.lockMicEntry) {
                    room.closedSeats = MIC_CAPACITY - 1;
                }
            }
            resp.addSelfToMic = req.addSelfToMic;
            resp.lockMicEntry = req.lockMicEntry;
            resp.header = status(BackendState.OK, "");
        }
        BackendServer.log("mic mode of channel %d to %d by uid %d -> %d", req.channelId, req.micMode, me.uid, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 432. Who is on the room's mic seats. Answer ListResponseWithItems: header, total, items
     * (uid, account, nickname), status = closed seats.
     */
    private synchronized BackendState.Reply micList(int channelId) {
        ListResponseWithItems resp = new ListResponseWithItems();
        Room room = rooms.get(channelId);
        if (room == null) {
            resp.header = status(ERR_CHANNEL_NOT_EXIST, "room does not exist");
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        resp.header = status(BackendState.OK, "");
        resp.items = new PayloadWrapper[room.mics.size()];
        for (int i = 0; i < resp.items.length; i++) {
            BackendState.Account a = room.mics.get(i);
            resp.items[i] = new PayloadWrapper();
            resp.items[i].payload = new ChannelMemberPb();
            resp.items[i].payload.uid = a.uid;
            resp.items[i].payload.account = a.account;
            resp.items[i].payload.nickName = a.nickname;
        }
        resp.total = resp.items.length;
        resp.status = room.closedSeats;
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 433. Answer ChannelDetailInfoResp: header, detail = the room.
     */
    private synchronized BackendState.Reply detail(int channelId) {
        ChannelDetailInfoResp resp = new ChannelDetailInfoResp();
        Room room = rooms.get(channelId);
        if (room == null) {
            resp.header = status(ERR_CHANNEL_NOT_EXIST, "room does not exist");
        } else {
            resp.header = status(BackendState.OK, "");
            resp.detail = toSettings(room);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 447. MyAdminChannelListReq: type. The rooms the account made, newest last; one without
     * a room gets a single entry of channel id 0, which the client's list cache reads as "no room
     * yet". Answer ItemListResponse: header, items.
     */
    private synchronized BackendState.Reply myRooms(BackendState.Account me, MyAdminChannelListReq req) {
        List<ConfigSettings> items = new ArrayList<ConfigSettings>();
        for (Room r : rooms.values()) {
            if (r.creatorUid == me.uid) {
                items.add(toSettings(r));
            }
        }
        if (items.isEmpty()) {
            ConfigSettings none = new ConfigSettings();
            none.name = "";
            items.add(none);
        }
        ItemListResponse resp = new ItemListResponse();
        resp.header = status(BackendState.OK, "");
        resp.items = items.toArray(new ConfigSettings[0]);
        BackendServer.log("my channels uid %d type %d: %d", me.uid, req.type, items.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 448. NamedRequest3: name = the word typed. Rooms whose number is the word or whose name
     * holds it (any case); an empty word finds none. Answer ListResponse: header, title = the
     * word, items.
     */
    private synchronized BackendState.Reply search(String word) {
        String key = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        List<ConfigSettings> items = new ArrayList<ConfigSettings>();
        if (key.length() > 0) {
            for (Room r : rooms.values()) {
                if (String.valueOf(r.displayId).equals(key) || r.name.toLowerCase(Locale.ROOT).contains(key)) {
                    items.add(toSettings(r));
                }
            }
        }
        ListResponse resp = new ListResponse();
        resp.header = status(BackendState.OK, "");
        resp.title = word == null ? "" : word;
        resp.items = items.toArray(new ConfigSettings[0]);
        BackendServer.log("search channels [%s]: %d", word, items.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 449. UserChannelInfoReq: ids. The rooms that still exist. Answer BatchGetChannelListResp:
     * header, items.
     */
    private synchronized BackendState.Reply roomInfos(int[] ids) {
        List<ConfigSettings> items = new ArrayList<ConfigSettings>();
        for (int id : ids) {
            Room r = rooms.get(id);
            if (r != null) {
                items.add(toSettings(r));
            }
        }
        BatchGetChannelListResp resp = new BatchGetChannelListResp();
        resp.header = status(BackendState.OK, "");
        resp.items = items.toArray(new ConfigSettings[0]);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private Room newRoom(BackendState.Account creator, String name, String topic, int type, int guildId, String password) {
        Room room;
        synchronized (ChannelBackend.class) {
            room = new Room(nextChannelId++, nextDisplayId++, name, topic == null ? "" : topic, type, guildId,
                    creator.uid, password);
        }
        rooms.put(room.channelId, room);
        return room;
    }

    private Room roomOf(int uid) {
        for (Room r : rooms.values()) {
            if (r.members.containsKey(uid)) {
                return r;
            }
        }
        return null;
    }

    /** The account leaves the room it was in and joins this one; the room hears of it. */
    private void enter(Room room, BackendState.Account a) {
        Room before = roomOf(a.uid);
        if (before != null && before != room) {
            leave(before, a.uid);
        }
        if (room.members.put(a.uid, a) == null) {
            broadcast(room, MSG_JOIN, a, "");
        }
    }

    private void leave(Room room, int uid) {
        BackendState.Account a = room.members.remove(uid);
        for (int i = room.mics.size() - 1; i >= 0; i--) {
            if (room.mics.get(i).uid == uid) {
                room.mics.remove(i);
            }
        }
        if (a != null) {
            broadcast(room, MSG_LEAVE, a, "");
        }
    }

    /**
     * Pushes a message of the room (next seq) from the account to every member: a ClientInfo as
     * the client's ChannelMessage reads it (1 seq, 2 type, 3 account, 4 nickname, 6 uid, 7 channel
     * id, 8 content) in a PushPacket of cmd 3.
     */
    private void broadcast(Room room, int type, BackendState.Account from, String content) {
        push(room, message(room, type, from, content));
    }

    private static ClientInfo message(Room room, int type, BackendState.Account from, String content) {
        ClientInfo msg = new ClientInfo();
        msg.version = ++room.lastSeq;
        msg.platform = type;
        msg.model = from.account;
        msg.osVersion = from.nickname;
        msg.width = from.uid;
        msg.height = room.channelId;
        msg.language = content == null ? "" : content;
        msg.timestamp = System.currentTimeMillis() / 1000;
        return msg;
    }

    private void push(Room room, ClientInfo msg) {
        PushPacket packet = new PushPacket();
        packet.cmd = PUSH_CHANNEL_MSG;
        packet.data = MessageNano.toByteArray(msg);
        byte[] bytes = MessageNano.toByteArray(packet);
        if (state.server != null) {
            for (Integer uid : room.members.keySet()) {
                state.server.pushPacket(uid, bytes);
            }
        }
    }

    /**
     * Pushes a message about another account (9 target uid, 10 target account, 11 target
     * nickname) from the account to every member, as {@link #broadcast} does.
     */
    private void broadcastAbout(Room room, int type, BackendState.Account from, BackendState.Account target) {
        ClientInfo msg = message(room, type, from, "");
        msg.density = target.uid;
        msg.region = target.account;
        msg.carrier = target.nickname;
        push(room, msg);
    }

    /**
     * A room as the client's ChannelConverter reads it: 1 channel id, 2 name, 3 member count, 4 mic
     * capacity, 5 type, 6 has password, 7 display id, 8 mic mode.
     */
    private static ConfigSettings toSettings(Room r) {
        ConfigSettings s = new ConfigSettings();
        s.timeout = r.channelId;
        s.name = r.name;
        s.width = r.members.size();
        s.height = MIC_CAPACITY;
        s.depth = r.type;
        s.enabled = r.password.length() > 0;
        s.retryCount = r.displayId;
        s.maxRetries = r.micMode;
        return s;
    }

    private static StatusReport status(int code, String message) {
        StatusReport s = new StatusReport();
        s.code = code;
        s.message = message;
        return s;
    }

    /**
     * A test acting as the account (name or phone) that is in a room: it takes a free mic seat,
     * which the room hears of. Returns false when the account is in no room or no seat is free.
     */
    public synchronized boolean takeMicAs(String account) {
        BackendState.Account a = state.findAccount(account);
        Room room = a == null ? null : roomOf(a.uid);
        if (room == null || room.mics.size() >= MIC_CAPACITY) {
            return false;
        }
        if (!room.mics.contains(a)) {
            room.mics.add(a);
            broadcast(room, MSG_GET_MIC, a, "");
        }
        return true;
    }
}
