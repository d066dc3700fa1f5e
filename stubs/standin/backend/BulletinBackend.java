/*
 * Stand-in for the app's backend server, which can't be had: the bulletins (pinned notices) of
 * interest groups and of guild groups.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeleteBulletinReq;
import unnamed.DeleteBulletinResp;
import unnamed.GetBulletinListReq;
import unnamed.GetBulletinListResp;
import unnamed.GroupBulletinDetailPb;
import unnamed.PublishBulletinReq;
import unnamed.PublishBulletinResp;
import unnamed.ResponseBatch;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;

/**
 * Stand-in for the app's backend server, which can't be had: the bulletins of each interest group
 * and guild group (text, author, time), which the group's owner and admins (for a guild group also
 * the guild's chairman and admins) publish and delete. Answers the commands GroupBulletinService
 * sends: publish (443), delete (444) and the group's list (445); and, in the sync of the interest
 * groups (cmd 32, type {@link InterestGroupBackend#SYNC_TYPE}) or of the guild (type 10), the
 * newest bulletin of each group the account is in (sync cmd 400). Each publish or delete moves
 * the members' key of that type on and tells their clients; a publish also reaches each member,
 * the author too, as a broadcast message (type 10) in the group's chat. Shares the lock of
 * {@link BackendState}; the groups are {@link InterestGroupBackend}'s and
 * {@link GuildGroupBackend}'s, told apart by their ids.
 */
public class BulletinBackend {

    /** Answer code of a bulletin the account may not publish or delete, or that doesn't exist. */
    static final int ERR_BULLETIN_FAILED = -1710;
    /** The sync cmd whose items carry a group's newest bulletin. */
    static final int SYNC_CMD_BULLETIN = 400;
    /** The chat message type of a group's broadcast, whose text the bar of the group's open chat shows. */
    static final int MSG_TYPE_BROADCAST = 10;

    /** One bulletin. */
    public static final class Bulletin {
        public final int id;
        public final String content;
        public final int authorUid;
        public final int opTime;

        Bulletin(int id, String content, int authorUid, int opTime) {
            this.id = id;
            this.content = content;
            this.authorUid = authorUid;
            this.opTime = opTime;
        }
    }

    private final BackendState state;
    /** The bulletins of each group by group id, oldest first; a group once given bulletins stays. */
    private final Map<Integer, List<Bulletin>> bulletins = new LinkedHashMap<Integer, List<Bulletin>>();
    private int nextBulletinId = 1;

    BulletinBackend(BackendState state) {
        this.state = state;
    }

    /** The account publishes a bulletin in the group, as its client's publish does; null if it may not. */
    public Bulletin publish(BackendState.Account author, InterestGroupBackend.Group g, String content) {
        return publish(author, g.id, content);
    }

    /** The account publishes a bulletin in the guild group, as its client's publish does; null if it may not. */
    public Bulletin publish(BackendState.Account author, GuildGroupBackend.Group g, String content) {
        return publish(author, g.id, content);
    }

    private Bulletin publish(BackendState.Account author, int groupId, String content) {
        synchronized (state) {
            if (!mayManage(author, groupId) || content == null || content.trim().isEmpty()) {
                return null;
            }
            Bulletin b = new Bulletin(nextBulletinId++, content.trim(), author.uid,
                    (int) (System.currentTimeMillis() / 1000));
            of(groupId).add(b);
            BackendServer.log("uid %d publishes bulletin %d in group %d", author.uid, b.id, groupId);
            tellMembers(groupId);
            broadcast(author, groupId, b);
            return b;
        }
    }

    /** The account deletes the group's bulletin, as its client's delete does; false if it may not. */
    public boolean delete(BackendState.Account by, InterestGroupBackend.Group g, int bulletinId) {
        return delete(by, g.id, bulletinId);
    }

    private boolean delete(BackendState.Account by, int groupId, int bulletinId) {
        synchronized (state) {
            if (!mayManage(by, groupId)) {
                return false;
            }
            for (Bulletin b : of(groupId)) {
                if (b.id == bulletinId) {
                    of(groupId).remove(b);
                    BackendServer.log("uid %d deletes bulletin %d of group %d", by.uid, b.id, groupId);
                    tellMembers(groupId);
                    return true;
                }
            }
            return false;
        }
    }

    /** The group's bulletins, oldest first. */
    public List<Bulletin> list(InterestGroupBackend.Group g) {
        synchronized (state) {
            return new ArrayList<Bulletin>(of(g.id));
        }
    }

    /** The guild group's bulletins, oldest first. */
    public List<Bulletin> list(GuildGroupBackend.Group g) {
        synchronized (state) {
            return new ArrayList<Bulletin>(of(g.id));
        }
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            BackendState.Account me = state.accountOf(session.uid);
            switch (cmd) {
                case 443:
                    return publish(me, PublishBulletinReq.parseFrom(body));
                case 444:
                    return delete(me, DeleteBulletinReq.parseFrom(body));
                case 445:
                    return list(me, GetBulletinListReq.parseFrom(body));
                default:
                    return null;
            }
        }
    }

    /** cmd 443. PublishBulletinReq: bulletinId = the group id, content. Answer PublishBulletinResp. */
    private BackendState.Reply publish(BackendState.Account me, PublishBulletinReq req) {
        PublishBulletinResp resp = new PublishBulletinResp();
        if (me == null || publish(me, req.bulletinId, req.content) == null) {
            resp.baseResp = BackendState.status(ERR_BULLETIN_FAILED, "the bulletin can't be published");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 444. DeleteBulletinReq: url = the group id, version = the bulletin id. Answer DeleteBulletinResp. */
    private BackendState.Reply delete(BackendState.Account me, DeleteBulletinReq req) {
        DeleteBulletinResp resp = new DeleteBulletinResp();
        if (me == null || !delete(me, req.url, req.version)) {
            resp.baseResp = BackendState.status(ERR_BULLETIN_FAILED, "the bulletin can't be deleted");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 445. GetBulletinListReq: version = the group id. Answer GetBulletinListResp: the group's
     * bulletins, newest first, for a member of it (of a guild group: a member of its guild).
     */
    private BackendState.Reply list(BackendState.Account me, GetBulletinListReq req) {
        GetBulletinListResp resp = new GetBulletinListResp();
        if (me == null || !mayRead(me, req.version)) {
            resp.baseResp = BackendState.status(ERR_BULLETIN_FAILED, "not a member of the group");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
            List<Bulletin> newestFirst = new ArrayList<Bulletin>(of(req.version));
            Collections.reverse(newestFirst);
            resp.bulletinList = new GroupBulletinDetailPb[newestFirst.size()];
            for (int i = 0; i < newestFirst.size(); i++) {
                resp.bulletinList[i] = detail(req.version, newestFirst.get(i));
            }
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * The sync (type InterestGroupBackend.SYNC_TYPE, or the guild's type 10) of an account that is
     * behind: for each group of that kind it is in that has had bulletins, one item (sync cmd 400)
     * with the newest, or with no content once all are deleted.
     */
    void addToSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        boolean guild = req.syncType == HomeShortcutBackend.SYNC_TYPE_GUILD;
        if ((req.syncType != InterestGroupBackend.SYNC_TYPE && !guild) || req.syncKey >= resp.currentKey) {
            return;
        }
        List<SyncItem> items = new ArrayList<SyncItem>();
        for (Map.Entry<Integer, List<Bulletin>> e : bulletins.entrySet()) {
            Map<Integer, Integer> members = membersOf(e.getKey());
            if (members == null || !members.containsKey(a.uid) || guild != (guildGroup(e.getKey()) != null)) {
                continue;
            }
            List<Bulletin> list = e.getValue();
            GroupBulletinDetailPb pb = list.isEmpty() ? detail(e.getKey(), new Bulletin(0, "", 0, 0))
                    : detail(e.getKey(), list.get(list.size() - 1));
            SyncItem item = new SyncItem();
            item.cmd = SYNC_CMD_BULLETIN;
            item.data = MessageNano.toByteArray(pb);
            items.add(item);
        }
        if (items.isEmpty()) {
            return;
        }
        if (resp.items != null) {
            items.addAll(0, Arrays.asList(resp.items));
        }
        resp.items = items.toArray(new SyncItem[0]);
    }

    private List<Bulletin> of(int groupId) {
        List<Bulletin> list = bulletins.get(groupId);
        if (list == null) {
            list = new ArrayList<Bulletin>();
            bulletins.put(groupId, list);
        }
        return list;
    }

    private InterestGroupBackend.Group interestGroup(int groupId) {
        return state.interestGroups.group(groupId + "@tgroup");
    }

    private GuildGroupBackend.Group guildGroup(int groupId) {
        return interestGroup(groupId) != null ? null : state.guildGroups.groups.get(groupId);
    }

    /** The members of the group of the id (uid to role), null when there is none. */
    private Map<Integer, Integer> membersOf(int groupId) {
        InterestGroupBackend.Group g = interestGroup(groupId);
        GuildGroupBackend.Group guildGroup = guildGroup(groupId);
        return g != null ? g.members : guildGroup != null ? guildGroup.members : null;
    }

    /**
     * The owner and the admins of a group manage its bulletins; of a guild group, those who manage
     * its members.
     */
    private boolean mayManage(BackendState.Account a, int groupId) {
        GuildGroupBackend.Group guildGroup = guildGroup(groupId);
        if (guildGroup != null) {
            return state.guildGroups.manages(a, guildGroup);
        }
        InterestGroupBackend.Group g = interestGroup(groupId);
        Integer role = a == null || g == null ? null : g.members.get(a.uid);
        return role != null && (role == InterestGroupBackend.ROLE_OWNER || role == InterestGroupBackend.ROLE_ADMIN);
    }

    /** The members of an interest group read its bulletins; of a guild group, its guild's members. */
    private boolean mayRead(BackendState.Account a, int groupId) {
        GuildGroupBackend.Group guildGroup = guildGroup(groupId);
        if (guildGroup != null) {
            return state.guildGroups.inGuild(a, guildGroup);
        }
        Map<Integer, Integer> members = membersOf(groupId);
        return members != null && members.containsKey(a.uid);
    }

    private GroupBulletinDetailPb detail(int groupId, Bulletin b) {
        GroupBulletinDetailPb pb = new GroupBulletinDetailPb();
        pb.groupId = groupId;
        pb.bulletinId = b.id;
        InterestGroupBackend.Group g = interestGroup(groupId);
        pb.title = g != null ? g.name : guildGroup(groupId).name;
        pb.content = b.content;
        pb.opTime = b.opTime;
        BackendState.Account author = state.accountOf(b.authorUid);
        pb.author = author == null ? "" : author.nickname;
        return pb;
    }

    /**
     * The bulletin reaches each member of the group, the author too, as a broadcast message (type
     * 10) in the group's chat from the author, through the chat feed (sync type 11).
     */
    private void broadcast(BackendState.Account author, int groupId, Bulletin b) {
        InterestGroupBackend.Group g = interestGroup(groupId);
        String account = g != null ? g.account() : guildGroup(groupId).account();
        state.chat.sendToGroup(author.account, account, membersOf(groupId).keySet(), MSG_TYPE_BROADCAST, b.content);
        state.chat.sendToSender(author, account, MSG_TYPE_BROADCAST, b.content);
    }

    /** Moves each member's key of the group's sync on and tells its client. */
    private void tellMembers(int groupId) {
        GuildGroupBackend.Group guildGroup = guildGroup(groupId);
        if (guildGroup != null) {
            state.guildGroups.changed(guildGroup);
            return;
        }
        for (int uid : interestGroup(groupId).members.keySet()) {
            BackendState.Account a = state.accountOf(uid);
            if (a != null) {
                state.nextSyncKey(a, InterestGroupBackend.SYNC_TYPE);
                state.notifySync(uid, InterestGroupBackend.SYNC_TYPE);
            }
        }
    }
}
