/*
 * Stand-in for the app's backend server, which can't be had: the games a guild plays, as its
 * chairman and admins manage them (add, sort, delete, link), and which members downloaded which.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AddGuildGameRequest;
import unnamed.AddGuildGameResponse;
import unnamed.GameInfoProto;
import unnamed.GetGuildGameListResponse;
import unnamed.GetMemberDownloadListRequest;
import unnamed.GetMemberDownloadListResponse;
import unnamed.GuildDetailBundle;
import unnamed.HeaderCount;
import unnamed.IntList;
import unnamed.ItemBundle;
import unnamed.ItemCollection;
import unnamed.ModifyGameOrderRequest;
import unnamed.ModifyGameOrderResponse;
import unnamed.ModifyGameUrlRequest;
import unnamed.ModifyGameUrlResponse;
import unnamed.Owner;
import unnamed.RequestMemberInfoRequest;
import unnamed.RequestMemberInfoResponse;
import unnamed.ResponseBatch;
import unnamed.SetUseCustomUrlRequest;
import unnamed.SetUseCustomUrlResponse;
import unnamed.SimpleRequest;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;

/**
 * Stand-in for the app's backend server, which can't be had: the games of the guilds that
 * {@link HomeShortcutBackend} keeps. Answers the hot games (cmd 83, all known games, most played
 * first), add games (cmd 47), sort them (cmd 114), the guild's list (cmd 132), delete one (cmd
 * 168), a game's link and description (cmd 128) and whether its own link is used (cmd 134), and
 * which members downloaded which games (cmd 141) and members' details (cmd 352). Only the chairman (role 1) and admins (role 2)
 * change the list, up to {@link #GAME_LIMIT} games. Adds the guild's games and limit to the guild
 * sync's info item (sync cmd 24). Shares the lock of {@link BackendState}.
 */
public class GuildGameBackend {

    /** Games a guild may play (the client's GuildDetailInfo.DEFAULT_GAME_LIMIT). */
    static final int GAME_LIMIT = 10;
    static final int ROLE_ADMIN = 2;

    private final BackendState state;
    private final HomeShortcutBackend keeper;
    /** A game's link and description as a guild set them: "guildId:gameId" to the game. */
    private final Map<String, GameInfoProto> links = new HashMap<String, GameInfoProto>();
    /** Per guild: member uid to the games he downloaded, in order. */
    private final Map<Integer, Map<Integer, Set<Integer>>> downloads = new HashMap<Integer, Map<Integer, Set<Integer>>>();

    GuildGameBackend(BackendState state, HomeShortcutBackend keeper) {
        this.state = state;
        this.keeper = keeper;
    }

    /** The member downloaded one of the guild's games (what another account does, for tests). */
    public void download(HomeShortcutBackend.Guild g, BackendState.Account member, int gameId) {
        synchronized (state) {
            Map<Integer, Set<Integer>> byMember = downloads.get(g.id);
            if (byMember == null) {
                byMember = new LinkedHashMap<Integer, Set<Integer>>();
                downloads.put(g.id, byMember);
            }
            Set<Integer> games = byMember.get(member.uid);
            if (games == null) {
                games = new LinkedHashSet<Integer>();
                byMember.put(member.uid, games);
            }
            games.add(gameId);
        }
    }

    /** The guild adds a game (its chairman on another device, for tests); members see it in their sync. */
    public void add(HomeShortcutBackend.Guild g, int gameId) {
        synchronized (state) {
            g.games.add(gameId);
            keeper.changed(g);
        }
    }

    /** The games the guild plays, in its order. */
    public List<Integer> games(HomeShortcutBackend.Guild g) {
        synchronized (state) {
            return new ArrayList<Integer>(g.games);
        }
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            BackendState.Account me = state.accountOf(session.uid);
            HomeShortcutBackend.Guild g = me == null ? null : keeper.guilds.get(me.guildId);
            switch (cmd) {
                case 83:
                    return hotGames();
                case 47:
                    return add(me, g, AddGuildGameRequest.parseFrom(body));
                case 114:
                    return sort(me, g, ModifyGameOrderRequest.parseFrom(body));
                case 132:
                    return list(g);
                case 168:
                    return delete(me, g, SimpleRequest.parseFrom(body));
                case 128:
                    return modify(me, g, ModifyGameUrlRequest.parseFrom(body));
                case 134:
                    return useCustomUrl(me, g, SetUseCustomUrlRequest.parseFrom(body));
                case 141:
                    return downloads(g, GetMemberDownloadListRequest.parseFrom(body));
                case 352:
                    return members(g, RequestMemberInfoRequest.parseFrom(body));
                default:
                    return null;
            }
        }
    }

    /** cmd 83. Answer ItemBundle: every known game, the ones most guilds play first. */
    private BackendState.Reply hotGames() {
        ItemBundle resp = new ItemBundle();
        resp.header = BackendState.status(BackendState.OK, "");
        List<GameInfoProto> all = new ArrayList<GameInfoProto>();
        for (int gameId : keeper.games.keySet()) {
            GameInfoProto game = game(null, gameId);
            for (HomeShortcutBackend.Guild other : keeper.guilds.values()) {
                game.enterGuildCount += other.games.contains(gameId) ? 1 : 0;
            }
            all.add(game);
        }
        Collections.sort(all, new Comparator<GameInfoProto>() {
            @Override
            public int compare(GameInfoProto a, GameInfoProto b) {
                return b.enterGuildCount - a.enterGuildCount;
            }
        });
        resp.items = all.toArray(new GameInfoProto[0]);
        BackendServer.log("hot games -> %d", resp.items.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 47. AddGuildGameRequest: guildId, gameIds. A manager of the guild adds known games it
     * doesn't play yet, up to the limit. Answer AddGuildGameResponse: the guild's games.
     */
    private BackendState.Reply add(BackendState.Account me, HomeShortcutBackend.Guild g, AddGuildGameRequest req) {
        AddGuildGameResponse resp = new AddGuildGameResponse();
        String refused = refused(me, g);
        int added = 0;
        for (int gameId : req.gameIds) {
            if (!keeper.games.containsKey(gameId)) {
                refused = "no such game";
            } else if (!g.games.contains(gameId)) {
                added++;
            }
        }
        if (refused == null && g.id != req.guildId) {
            refused = "not your guild";
        }
        if (refused == null && g.games.size() + added > GAME_LIMIT) {
            refused = "guild game limit reached";
        }
        if (refused == null) {
            for (int gameId : req.gameIds) {
                g.games.add(gameId);
            }
            keeper.changed(g);
            resp.games = infos(g);
        }
        resp.header = BackendState.status(refused == null ? BackendState.OK : HomeShortcutBackend.ERR_GUILD_FAILED,
                refused == null ? "" : refused);
        BackendServer.log("guild %d adds games %s -> %s", req.guildId, java.util.Arrays.toString(req.gameIds), refused);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 114. ModifyGameOrderRequest: the guild's game ids in their new order (games left out
     * keep their place after them). Answer ModifyGameOrderResponse: the new order.
     */
    private BackendState.Reply sort(BackendState.Account me, HomeShortcutBackend.Guild g, ModifyGameOrderRequest req) {
        ModifyGameOrderResponse resp = new ModifyGameOrderResponse();
        String refused = refused(me, g);
        if (refused == null) {
            List<Integer> order = new ArrayList<Integer>();
            for (int gameId : req.gameIds) {
                if (g.games.contains(gameId) && !order.contains(gameId)) {
                    order.add(gameId);
                }
            }
            for (int gameId : g.games) {
                if (!order.contains(gameId)) {
                    order.add(gameId);
                }
            }
            g.games.clear();
            g.games.addAll(order);
            keeper.changed(g);
            resp.gameIds = new int[order.size()];
            for (int i = 0; i < order.size(); i++) {
                resp.gameIds[i] = order.get(i);
            }
        }
        resp.header = BackendState.status(refused == null ? BackendState.OK : HomeShortcutBackend.ERR_GUILD_FAILED,
                refused == null ? "" : refused);
        BackendServer.log("guild games sorted -> %s", refused == null ? g.games : refused);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 132. Answer GetGuildGameListResponse: the games of my guild. */
    private BackendState.Reply list(HomeShortcutBackend.Guild g) {
        GetGuildGameListResponse resp = new GetGuildGameListResponse();
        resp.header = g == null ? BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "not in a guild")
                : BackendState.status(BackendState.OK, "");
        if (g != null) {
            resp.games = infos(g);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 168. SimpleRequest: limit = the game id. Answer HeaderCount: count = the deleted game. */
    private BackendState.Reply delete(BackendState.Account me, HomeShortcutBackend.Guild g, SimpleRequest req) {
        HeaderCount resp = new HeaderCount();
        String refused = refused(me, g);
        if (refused == null && !g.games.contains(req.limit)) {
            refused = "the guild doesn't play this game";
        }
        if (refused == null) {
            g.games.remove(req.limit);
            keeper.changed(g);
            resp.count = req.limit;
        }
        resp.header = BackendState.status(refused == null ? BackendState.OK : HomeShortcutBackend.ERR_GUILD_FAILED,
                refused == null ? "" : refused);
        BackendServer.log("guild deletes game %d -> %s", req.limit, refused);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 128. ModifyGameUrlRequest: a game's link, description and whether the link is used; echoed. */
    private BackendState.Reply modify(BackendState.Account me, HomeShortcutBackend.Guild g, ModifyGameUrlRequest req) {
        ModifyGameUrlResponse resp = new ModifyGameUrlResponse();
        String refused = refused(me, g);
        if (refused == null && !g.games.contains(req.gameId)) {
            refused = "the guild doesn't play this game";
        }
        if (refused == null) {
            GameInfoProto link = link(g, req.gameId);
            link.gameUrl = req.gameUrl;
            link.gameDesc = req.gameDesc;
            link.useCustomUrl = req.useCustomUrl;
            keeper.changed(g);
            resp.gameId = req.gameId;
            resp.gameUrl = link.gameUrl;
            resp.gameDesc = link.gameDesc;
            resp.useCustomUrl = link.useCustomUrl;
        }
        resp.header = BackendState.status(refused == null ? BackendState.OK : HomeShortcutBackend.ERR_GUILD_FAILED,
                refused == null ? "" : refused);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 134. SetUseCustomUrlRequest: whether the guild's own link of a game is used; echoed. */
    private BackendState.Reply useCustomUrl(BackendState.Account me, HomeShortcutBackend.Guild g, SetUseCustomUrlRequest req) {
        SetUseCustomUrlResponse resp = new SetUseCustomUrlResponse();
        String refused = refused(me, g);
        if (refused == null && !g.games.contains(req.gameId)) {
            refused = "the guild doesn't play this game";
        }
        if (refused == null) {
            link(g, req.gameId).useCustomUrl = req.useCustomUrl;
            keeper.changed(g);
            resp.gameId = req.gameId;
            resp.useCustomUrl = req.useCustomUrl;
        }
        resp.header = BackendState.status(refused == null ? BackendState.OK : HomeShortcutBackend.ERR_GUILD_FAILED,
                refused == null ? "" : refused);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 141. GetMemberDownloadListRequest: guildId. Answer GetMemberDownloadListResponse: per
     * member who downloaded any (kind = uid), the games he downloaded that the guild still plays.
     */
    private BackendState.Reply downloads(HomeShortcutBackend.Guild g, GetMemberDownloadListRequest req) {
        GetMemberDownloadListResponse resp = new GetMemberDownloadListResponse();
        if (g == null || g.id != req.guildId) {
            resp.header = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "not your guild");
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        resp.header = BackendState.status(BackendState.OK, "");
        List<IntList> lines = new ArrayList<IntList>();
        Map<Integer, Set<Integer>> byMember = downloads.get(g.id);
        if (byMember != null) {
            for (Map.Entry<Integer, Set<Integer>> member : byMember.entrySet()) {
                List<Integer> played = new ArrayList<Integer>(member.getValue());
                played.retainAll(g.games);
                if (g.roles.containsKey(member.getKey()) && !played.isEmpty()) {
                    IntList line = new IntList();
                    line.kind = member.getKey();
                    line.values = new int[played.size()];
                    for (int i = 0; i < played.size(); i++) {
                        line.values[i] = played.get(i);
                    }
                    lines.add(line);
                }
            }
        }
        resp.downloads = lines.toArray(new IntList[0]);
        BackendServer.log("guild %d member downloads -> %d", g.id, resp.downloads.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 352. RequestMemberInfoRequest: guildId, uids or accounts. Answer RequestMemberInfoResponse:
     * those of them who are members of the guild, with their role.
     */
    private BackendState.Reply members(HomeShortcutBackend.Guild g, RequestMemberInfoRequest req) {
        RequestMemberInfoResponse resp = new RequestMemberInfoResponse();
        if (g == null || g.id != req.guildId) {
            resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "not your guild");
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        resp.baseResp = BackendState.status(BackendState.OK, "");
        List<String> accounts = java.util.Arrays.asList(req.accounts);
        List<Owner> members = new ArrayList<Owner>();
        for (Map.Entry<Integer, Integer> member : g.roles.entrySet()) {
            BackendState.Account a = state.accountOf(member.getKey());
            boolean asked = accounts.contains(a.account);
            for (int uid : req.uids) {
                asked |= uid == a.uid;
            }
            if (asked) {
                Owner o = new Owner();
                o.guildId = g.id;
                o.uid = a.uid;
                o.name = a.nickname;
                o.account = a.account;
                o.accountAlias = a.account;
                o.role = member.getValue();
                members.add(o);
            }
        }
        resp.members = members.toArray(new Owner[0]);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * The guild sync (type 10): the info item (sync cmd 24) that {@link HomeShortcutBackend} put
     * in also carries the guild's games and its game limit.
     */
    void addToSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        HomeShortcutBackend.Guild g = keeper.guilds.get(a.guildId);
        if (g == null || resp.items == null) {
            return;
        }
        for (SyncItem item : resp.items) {
            if (item.cmd == HomeShortcutBackend.SYNC_CMD_GUILD_INFO) {
                try {
                    GuildDetailBundle bundle = GuildDetailBundle.parseFrom(item.data);
                    bundle.gameInfo = new ItemCollection();
                    bundle.gameInfo.elements = infos(g);
                    if (bundle.generalInfo != null) {
                        bundle.generalInfo.limit = GAME_LIMIT;
                    }
                    item.data = MessageNano.toByteArray(bundle);
                } catch (InvalidProtocolBufferNanoException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Why the account may not change the guild's games, or null: he manages it. */
    private static String refused(BackendState.Account me, HomeShortcutBackend.Guild g) {
        if (g == null) {
            return "not in a guild";
        }
        Integer role = g.roles.get(me.uid);
        return role != null && (role == HomeShortcutBackend.ROLE_CHAIRMAN || role == ROLE_ADMIN) ? null : "no permission";
    }

    private GameInfoProto[] infos(HomeShortcutBackend.Guild g) {
        List<GameInfoProto> games = new ArrayList<GameInfoProto>();
        for (int gameId : g.games) {
            games.add(game(g, gameId));
        }
        return games.toArray(new GameInfoProto[0]);
    }

    /** A game as the guild shows it (its own link and description when it set them). */
    private GameInfoProto game(HomeShortcutBackend.Guild g, int gameId) {
        GameInfoProto game = new GameInfoProto();
        game.gameId = gameId;
        game.gameName = keeper.games.get(gameId);
        GameInfoProto link = g == null ? null : links.get(g.id + ":" + gameId);
        if (link != null) {
            game.gameUrl = link.gameUrl;
            game.gameDesc = link.gameDesc;
            game.useCustomUrl = link.useCustomUrl;
        }
        return game;
    }

    private GameInfoProto link(HomeShortcutBackend.Guild g, int gameId) {
        GameInfoProto link = links.get(g.id + ":" + gameId);
        if (link == null) {
            link = new GameInfoProto();
            links.put(g.id + ":" + gameId, link);
        }
        return link;
    }
}
