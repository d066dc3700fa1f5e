/*
 * Stand-in for the app's backend server, which can't be had: the recruit posts guilds put in the
 * game circles of the games they play.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Entry2;
import unnamed.InnerBaseResponse;
import unnamed.Item;
import unnamed.ItemListResponse4;
import unnamed.PagingRequest;
import unnamed.PostRecruitRequest;
import unnamed.PostRecruitResponse;
import unnamed.RecruitGameListResponse;
import unnamed.RecruitParam;
import unnamed.RecruitParamsPb;
import unnamed.ReportRecruitRequest;
import unnamed.ResponseBatch;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;
import unnamed.SupportRecruitRequest;
import unnamed.SupportRecruitResponse;

/**
 * The recruit posts: a guild's chairman posts one for a game the guild plays, its members support
 * it, others report it or join the guild from it (cmd 48, {@link GuildBackend}). Answers the
 * commands GuildRecruitService sends: post, edit and delete (470), support (471), a game's posts
 * (472), report (473) and the games with posts (474); what a post costs the chairman in red
 * diamonds and how many members it may ask for reach each account in the sync of
 * {@link CircleBackend#SYNC_TYPE} (sync cmd 111). The guilds and games are
 * {@link HomeShortcutBackend}'s. Shares the lock of {@link BackendState}.
 */
public class RecruitBackend {

    /** Answer code of a post, edit, delete or support the account may not make. */
    static final int ERR_RECRUIT_FAILED = -1530;
    /** Post type of cmd 470 that deletes (1 posts, 2 edits). */
    static final int POST_DELETE = 3;
    /** Members a post asks for. */
    static final int TARGET_COUNT = 10;

    /** One recruit post. */
    public static final class Recruit {
        public final int id;
        public final int gameId;
        public final HomeShortcutBackend.Guild guild;
        public final int creatorUid;
        public String server;
        public String content;
        public final Set<Integer> supporters = new LinkedHashSet<Integer>();
        public final Set<Integer> reporters = new LinkedHashSet<Integer>();

        Recruit(int id, int gameId, HomeShortcutBackend.Guild guild, int creatorUid) {
            this.id = id;
            this.gameId = gameId;
            this.guild = guild;
            this.creatorUid = creatorUid;
        }
    }

    static final int SYNC_CMD_PARAMS = 111;

    private final BackendState state;
    private final List<Recruit> recruits = new ArrayList<Recruit>();
    private int nextRecruitId = 1;
    private final RecruitParam params = new RecruitParam();
    /** Per uid: the sync key under which the account gets the params. */
    private final Map<Integer, Integer> paramsKeys = new HashMap<Integer, Integer>();

    RecruitBackend(BackendState state) {
        this.state = state;
    }

    /** The chairman posts for the guild, as the client's publish does; null if the account may not. */
    public Recruit post(BackendState.Account chairman, int gameId, String server, String content) {
        synchronized (state) {
            return add(chairman, gameId, server, content);
        }
    }

    /** Sets what a post costs and how many members it may ask for, for the accounts there are now. */
    public void setParams(int redDiamondCost, int memberMax) {
        synchronized (state) {
            params.redDiamondCost = redDiamondCost;
            params.recruitMemberMax = memberMax;
            for (BackendState.Account a : state.allAccounts()) {
                paramsKeys.put(a.uid, state.nextSyncKey(a, CircleBackend.SYNC_TYPE));
            }
        }
    }

    /** Adds the params (sync cmd 111) to a sync of the circles' type when the account's key is new to it. */
    void addToSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        Integer key = paramsKeys.get(a.uid);
        if (req.syncType != CircleBackend.SYNC_TYPE || key == null || key <= req.syncKey || key > resp.currentKey) {
            return;
        }
        RecruitParamsPb pb = new RecruitParamsPb();
        pb.params = new RecruitParam[]{params};
        List<SyncItem> all = new ArrayList<SyncItem>();
        if (resp.items != null) {
            all.addAll(Arrays.asList(resp.items));
        }
        all.add(HomeShortcutBackend.syncItem(SYNC_CMD_PARAMS, pb));
        resp.items = all.toArray(new SyncItem[0]);
    }

    /** The posts, newest first. */
    public List<Recruit> recruits() {
        synchronized (state) {
            return new ArrayList<Recruit>(recruits);
        }
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            BackendState.Account me = state.accountOf(session.uid);
            if (me == null) {
                return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
            }
            switch (cmd) {
                case 470:
                    return post(me, PostRecruitRequest.parseFrom(body));
                case 471:
                    return support(me, SupportRecruitRequest.parseFrom(body));
                case 472:
                    return list(PagingRequest.parseFrom(body));
                case 473:
                    return report(me, ReportRecruitRequest.parseFrom(body));
                case 474:
                    return games();
                default:
                    return null;
            }
        }
    }

    private Recruit add(BackendState.Account chairman, int gameId, String server, String content) {
        HomeShortcutBackend.Guild g = state.homeShortcuts.guilds.get(chairman.guildId);
        if (g == null || !Integer.valueOf(HomeShortcutBackend.ROLE_CHAIRMAN).equals(g.roles.get(chairman.uid))
                || !g.games.contains(gameId) || content == null || content.trim().isEmpty()) {
            return null;
        }
        Recruit r = new Recruit(nextRecruitId++, gameId, g, chairman.uid);
        r.server = server == null ? "" : server;
        r.content = content.trim();
        recruits.add(0, r);
        BackendServer.log("recruit %d of guild %d for game %d", r.id, g.id, gameId);
        return r;
    }

    private Recruit find(int id) {
        for (Recruit r : recruits) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /**
     * cmd 470. PostRecruitRequest: postType (3 deletes recruitId; otherwise recruitId 0 posts a new
     * one, else edits it), gameId, gameServer, content. Answer PostRecruitResponse: the post's id.
     */
    private BackendState.Reply post(BackendState.Account me, PostRecruitRequest req) {
        PostRecruitResponse resp = new PostRecruitResponse();
        Recruit r;
        if (req.postType != POST_DELETE && req.recruitId == 0) {
            r = add(me, req.gameId, req.gameServer, req.content);
        } else {
            r = find(req.recruitId);
            if (r != null && r.creatorUid != me.uid) {
                r = null;
            } else if (r != null && req.postType == POST_DELETE) {
                recruits.remove(r);
            } else if (r != null && req.content != null && !req.content.trim().isEmpty()) {
                r.content = req.content.trim();
                r.server = req.gameServer == null ? r.server : req.gameServer;
            }
        }
        resp.baseResp = BackendState.status(r == null ? ERR_RECRUIT_FAILED : BackendState.OK,
                r == null ? "recruit not allowed" : "");
        resp.recruitId = r == null ? 0 : r.id;
        BackendServer.log("uid %d recruit post type %d -> %d", me.uid, req.postType, resp.baseResp.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 471. SupportRecruitRequest: page = the game, pageSize = the post. Members of the post's
     * guild support it once. Answer SupportRecruitResponse: resultValue = its supporters.
     */
    private BackendState.Reply support(BackendState.Account me, SupportRecruitRequest req) {
        SupportRecruitResponse resp = new SupportRecruitResponse();
        Recruit r = find(req.pageSize);
        if (r == null || r.gameId != req.page || me.guildId != r.guild.id || !r.supporters.add(me.uid)) {
            resp.baseResp = BackendState.status(ERR_RECRUIT_FAILED, "support not allowed");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
            resp.resultValue = r.supporters.size();
        }
        BackendServer.log("uid %d supports recruit %d -> %d", me.uid, req.pageSize, resp.baseResp.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 472. PagingRequest: offset = the game, limit = the first post's index, page = how many.
     * Answer ItemListResponse4: that page, newest first, and how many the game has.
     */
    private BackendState.Reply list(PagingRequest req) {
        List<Recruit> ofGame = new ArrayList<Recruit>();
        for (Recruit r : recruits) {
            if (r.gameId == req.offset) {
                ofGame.add(r);
            }
        }
        int from = Math.min(ofGame.size(), Math.max(0, req.limit));
        int to = req.page <= 0 ? ofGame.size() : Math.min(ofGame.size(), from + req.page);
        ItemListResponse4 resp = new ItemListResponse4();
        resp.header = BackendState.status(BackendState.OK, "");
        resp.code = req.offset;
        resp.total = ofGame.size();
        resp.items = new Item[to - from];
        for (int i = from; i < to; i++) {
            resp.items[i - from] = item(ofGame.get(i));
        }
        BackendServer.log("recruits of game %d from %d -> %d", req.offset, req.limit, resp.items.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private Item item(Recruit r) {
        Item item = new Item();
        item.recruitId = r.id;
        item.gameId = r.gameId;
        item.guildId = r.guild.id;
        item.displayGuildId = r.guild.displayId;
        item.targetCount = TARGET_COUNT;
        item.finishedCount = r.guild.roles.size();
        item.supportCount = r.supporters.size();
        item.creatorUid = r.creatorUid;
        BackendState.Account creator = state.accountOf(r.creatorUid);
        item.creatorAccount = creator == null ? "" : creator.account;
        item.guildName = r.guild.name;
        item.guildGameServer = r.server;
        item.recruitContent = r.content;
        item.needVerify = r.guild.needVerify;
        return item;
    }

    /** cmd 473. ReportRecruitRequest: the post and the reason; once per account. Answer InnerBaseResponse. */
    private BackendState.Reply report(BackendState.Account me, ReportRecruitRequest req) {
        InnerBaseResponse resp = new InnerBaseResponse();
        Recruit r = find(req.recruitId);
        boolean first = r != null && r.reporters.add(me.uid);
        resp.baseResp = BackendState.status(first ? BackendState.OK : ERR_RECRUIT_FAILED, first ? "" : "report not taken");
        resp.value = r == null ? 0 : r.reporters.size();
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 474. Answer RecruitGameListResponse: the games that have posts, with how many and their circle. */
    private BackendState.Reply games() {
        List<Entry2> entries = new ArrayList<Entry2>();
        for (Recruit r : recruits) {
            Entry2 found = null;
            for (Entry2 e : entries) {
                found = e.gameId == r.gameId ? e : found;
            }
            if (found == null) {
                found = new Entry2();
                found.gameId = r.gameId;
                found.gameName = state.homeShortcuts.games.get(r.gameId);
                // the game's circle, whose id the client reads from the link's last segment
                for (CircleBackend.Circle c : state.circles.circles.values()) {
                    found.jumpUrl = c.gameId == r.gameId ? "tt://navigation/gamecircle/" + c.id : found.jumpUrl;
                }
                entries.add(found);
            }
            found.recruitCount++;
        }
        RecruitGameListResponse resp = new RecruitGameListResponse();
        resp.header = BackendState.status(BackendState.OK, "");
        resp.entries = entries.toArray(new Entry2[0]);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }
}
