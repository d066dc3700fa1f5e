/*
 * Stand-in for the app's backend server, which can't be had: the bulletins (pinned notices) of
 * interest groups.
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
 * (text, author, time), which the group's owner and admins publish and delete. Answers the
 * commands GroupBulletinService sends: publish (443), delete (444) and the group's list (445);
 * and, in the sync of the interest groups (cmd 32, type {@link InterestGroupBackend#SYNC_TYPE}),
 * the newest bulletin of each group the account is in (sync cmd 400). Each publish or delete moves
 * the members' key of that type on and tells their clients. Shares the lock of
 * {@link BackendState}; the groups are {@link InterestGroupBackend}'s.
 */
public class BulletinBackend {

    /** Answer code of a bulletin the account may not publish or delete, or that doesn't exist. */
    static final int ERR_BULLETIN_FAILED = -1710;
    /** The sync cmd whose items carry a group's newest bulletin. */
    static final int SYNC_CMD_BULLETIN = 400;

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
        synchronized (state) {
            if (!mayManage(author, g) || content == null || content.trim().isEmpty()) {
                return null;
            }
            Bulletin b = new Bulletin(nextBulletinId++, content.trim(), author.uid,
                    (int) (System.currentTimeMillis() / 1000));
            of(g).add(b);
            BackendServer.log("uid %d publishes bulletin %d in group %d", author.uid, b.id, g.id);
            tellMembers(g);
            return b;
        }
    }

    /** The account deletes the group's bulletin, as its client's delete does; false if it may not. */
    public boolean delete(BackendState.Account by, InterestGroupBackend.Group g, int bulletinId) {
        synchronized (state) {
            if (!mayManage(by, g)) {
                return false;
            }
            for (Bulletin b : of(g)) {
                if (b.id == bulletinId) {
                    of(g).remove(b);
                    BackendServer.log("uid %d deletes bulletin %d of group %d", by.uid, b.id, g.id);
                    tellMembers(g);
                    return true;
                }
            }
            return false;
        }
    }

    /** The group's bulletins, oldest first. */
    public List<Bulletin> list(InterestGroupBackend.Group g) {
        synchronized (state) {
            return new ArrayList<Bulletin>(of(g));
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
        InterestGroupBackend.Group g = state.interestGroups.group(req.bulletinId + "@tgroup");
        if (me == null || g == null || publish(me, g, req.content) == null) {
            resp.baseResp = BackendState.status(ERR_BULLETIN_FAILED, "the bulletin can't be published");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 444. DeleteBulletinReq: url = the group id, version = the bulletin id. Answer DeleteBulletinResp. */
    private BackendState.Reply delete(BackendState.Account me, DeleteBulletinReq req) {
        DeleteBulletinResp resp = new DeleteBulletinResp();
        InterestGroupBackend.Group g = state.interestGroups.group(req.url + "@tgroup");
        if (me == null || g == null || !delete(me, g, req.version)) {
            resp.baseResp = BackendState.status(ERR_BULLETIN_FAILED, "the bulletin can't be deleted");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 445. GetBulletinListReq: version = the group id. Answer GetBulletinListResp: the group's
     * bulletins, newest first, for a member of it.
     */
    private BackendState.Reply list(BackendState.Account me, GetBulletinListReq req) {
        GetBulletinListResp resp = new GetBulletinListResp();
        InterestGroupBackend.Group g = state.interestGroups.group(req.version + "@tgroup");
        if (me == null || g == null || !g.members.containsKey(me.uid)) {
            resp.baseResp = BackendState.status(ERR_BULLETIN_FAILED, "not a member of the group");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
            List<Bulletin> newestFirst = new ArrayList<Bulletin>(of(g));
            Collections.reverse(newestFirst);
            resp.bulletinList = new GroupBulletinDetailPb[newestFirst.size()];
            for (int i = 0; i < newestFirst.size(); i++) {
                resp.bulletinList[i] = detail(g, newestFirst.get(i));
            }
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * The sync (type InterestGroupBackend.SYNC_TYPE) of an account that is behind: for each group
     * it is in that has had bulletins, one item (sync cmd 400) with the newest, or with no content
     * once all are deleted.
     */
    void addToSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        if (req.syncType != InterestGroupBackend.SYNC_TYPE || req.syncKey >= resp.currentKey) {
            return;
        }
        List<SyncItem> items = new ArrayList<SyncItem>();
        for (Map.Entry<Integer, List<Bulletin>> e : bulletins.entrySet()) {
            InterestGroupBackend.Group g = state.interestGroups.group(e.getKey() + "@tgroup");
            if (g == null || !g.members.containsKey(a.uid)) {
                continue;
            }
            List<Bulletin> list = e.getValue();
            GroupBulletinDetailPb pb = list.isEmpty() ? detail(g, new Bulletin(0, "", 0, 0))
                    : detail(g, list.get(list.size() - 1));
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

    private List<Bulletin> of(InterestGroupBackend.Group g) {
        List<Bulletin> list = bulletins.get(g.id);
        if (list == null) {
            list = new ArrayList<Bulletin>();
            bulletins.put(g.id, list);
        }
        return list;
    }

    /** The owner and the admins of a group manage its bulletins. */
    private static boolean mayManage(BackendState.Account a, InterestGroupBackend.Group g) {
        Integer role = a == null ? null : g.members.get(a.uid);
        return role != null && (role == InterestGroupBackend.ROLE_OWNER || role == InterestGroupBackend.ROLE_ADMIN);
    }

    private GroupBulletinDetailPb detail(InterestGroupBackend.Group g, Bulletin b) {
        GroupBulletinDetailPb pb = new GroupBulletinDetailPb();
        pb.groupId = g.id;
        pb.bulletinId = b.id;
        pb.title = g.name;
        pb.content = b.content;
        pb.opTime = b.opTime;
        BackendState.Account author = state.accountOf(b.authorUid);
        pb.author = author == null ? "" : author.nickname;
        return pb;
    }

    /** Moves each member's key of the interest-group sync on and tells its client. */
    private void tellMembers(InterestGroupBackend.Group g) {
        for (int uid : g.members.keySet()) {
            BackendState.Account a = state.accountOf(uid);
            if (a != null) {
                state.nextSyncKey(a, InterestGroupBackend.SYNC_TYPE);
                state.notifySync(uid, InterestGroupBackend.SYNC_TYPE);
            }
        }
    }
}
