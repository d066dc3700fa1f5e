/*
 * Stand-in for the app's backend server, which can't be had: creating, finding and joining guilds.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ContentBundle;
import unnamed.CreateGuildRequest;
import unnamed.CreateGuildResponse;
import unnamed.GameInfoProto;
import unnamed.GuildBaseInfoProto;
import unnamed.GuildInfoRequest;
import unnamed.GuildInfoResponse;
import unnamed.ItemBatchResponse;
import unnamed.MessagePair;
import unnamed.Owner;
import unnamed.PagedRequest3;
import unnamed.ProfileRecord;
import unnamed.QuitRequest;
import unnamed.QuitResponse;
import unnamed.SearchGamesReq;
import unnamed.SearchGamesResp;
import unnamed.SearchGuildRequest;
import unnamed.SearchResponse;

/**
 * Stand-in for the app's backend server, which can't be had: the guild commands of creating,
 * finding and joining a guild, working on the guilds that {@link HomeShortcutBackend} keeps. Answers
 * create (cmd 39), a guild's info (cmd 40), search (cmd 42: by name, game id or guild id), apply to
 * join (cmd 48), quit (cmd 49), games by name (cmd 93), the games guilds play for the guild tab's grids (cmd 167) and the top guilds
 * (cmd 170). Shares the lock of {@link BackendState}.
 */
public class GuildBackend {

    /** Search types of SearchGuildRequest. */
    static final int SEARCH_NAME = 2;
    static final int SEARCH_GAME = 3;
    static final int SEARCH_ID = 4;
    /** Games shown in each grid of the guild tab, and guilds in the top list. */
    static final int GRID_SIZE = 8;
    static final int TOP_SIZE = 20;

    private final BackendState state;
    private final HomeShortcutBackend keeper;

    GuildBackend(BackendState state, HomeShortcutBackend keeper) {
        this.state = state;
        this.keeper = keeper;
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            switch (cmd) {
                case 39:
                    return create(state.accountOf(session.uid), CreateGuildRequest.parseFrom(body));
                case 40:
                    return info(session, GuildInfoRequest.parseFrom(body));
                case 42:
                    return search(SearchGuildRequest.parseFrom(body));
                case 48:
                    return apply(state.accountOf(session.uid), PagedRequest3.parseFrom(body));
                case 49:
                    return quit(state.accountOf(session.uid), QuitRequest.parseFrom(body));
                case 93:
                    return searchGames(SearchGamesReq.parseFrom(body));
                case 167:
                    return playedGames();
                case 170:
                    return topGuilds();
                default:
                    return null;
            }
        }
    }

    /**
     * cmd 39. CreateGuildRequest: name, desc (the brief), prefix. Answer CreateGuildResponse: the
     * new guild, whose chairman the account becomes. One already in a guild, or a name another
     * guild has, gets ERR_GUILD_FAILED.
     */
    private BackendState.Reply create(BackendState.Account a, CreateGuildRequest req) {
        CreateGuildResponse resp = new CreateGuildResponse();
        String name = req.name == null ? "" : req.name.trim();
        if (a == null || a.guildId != 0 || name.isEmpty() || byName(name) != null) {
            resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED,
                    a != null && a.guildId != 0 ? "already in a guild" : "guild name not allowed");
        } else {
            HomeShortcutBackend.Guild g = keeper.createGuild(a, name, "");
            g.desc = req.desc == null ? "" : req.desc;
            g.prefix = req.prefix == null ? "" : req.prefix;
            resp.baseResp = BackendState.status(BackendState.OK, "");
            resp.guild = profile(g, a.uid);
        }
        BackendServer.log("create guild '%s' -> %d", name, resp.baseResp.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 40. GuildInfoRequest: guildId. Answer GuildInfoResponse: the guild as the asker sees it. */
    private BackendState.Reply info(BackendState.Session session, GuildInfoRequest req) {
        GuildInfoResponse resp = new GuildInfoResponse();
        HomeShortcutBackend.Guild g = keeper.guilds.get(req.guildId);
        if (g == null) {
            resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED, "guild does not exist");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
            resp.guild = profile(g, session.uid);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 42. SearchGuildRequest: keyword, searchType (2 name contains, 3 game id, 4 guild id shown
     * or inner). Answer SearchResponse: the guilds found (none is no error), type and keyword.
     */
    private BackendState.Reply search(SearchGuildRequest req) {
        SearchResponse resp = new SearchResponse();
        resp.baseResp = BackendState.status(BackendState.OK, "");
        resp.searchType = req.searchType;
        resp.keyword = req.keyword;
        String key = req.keyword == null ? "" : req.keyword.trim();
        List<GuildBaseInfoProto> found = new ArrayList<GuildBaseInfoProto>();
        for (HomeShortcutBackend.Guild g : keeper.guilds.values()) {
            boolean match;
            switch (req.searchType) {
                case SEARCH_NAME:
                    match = !key.isEmpty() && g.name.contains(key);
                    break;
                case SEARCH_GAME:
                    match = g.games.contains(parse(key));
                    break;
                case SEARCH_ID:
                    match = parse(key) == g.displayId || parse(key) == g.id;
                    break;
                default:
                    match = false;
            }
            if (match) {
                found.add(base(g));
            }
        }
        resp.guildList = found.toArray(new GuildBaseInfoProto[0]);
        BackendServer.log("search guild type %d '%s' -> %d", req.searchType, key, found.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 48. PagedRequest3: pageIndex = guild id, keyword = the message, offset = how the user
     * came (1 guild page, 2 recruit post). Answer MessagePair: a guild without verification takes
     * the account at once (body = the guild); else the application waits for the chairman (no
     * body). One already in a guild, or asking a guild that doesn't exist, gets ERR_GUILD_FAILED.
     */
    private BackendState.Reply apply(BackendState.Account a, PagedRequest3 req) {
        MessagePair resp = new MessagePair();
        HomeShortcutBackend.Guild g = keeper.guilds.get(req.pageIndex);
        if (a == null || g == null || a.guildId != 0) {
            resp.head = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED,
                    g == null ? "guild does not exist" : "already in a guild");
        } else if (g.needVerify) {
            g.applications.put(a.uid, req.keyword == null ? "" : req.keyword);
            resp.head = BackendState.status(BackendState.OK, "");
            BackendServer.log("uid %d applies to guild %d: %s", a.uid, g.id, req.keyword);
        } else {
            keeper.join(g, a, HomeShortcutBackend.ROLE_MEMBER);
            resp.head = BackendState.status(BackendState.OK, "");
            resp.body = profile(g, a.uid);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 49. QuitRequest: guildId. Answer QuitResponse: the guild left. The chairman can't leave
     * (he disbands), nor one not in that guild: ERR_GUILD_FAILED.
     */
    private BackendState.Reply quit(BackendState.Account a, QuitRequest req) {
        QuitResponse resp = new QuitResponse();
        resp.guildId = req.guildId;
        HomeShortcutBackend.Guild g = keeper.guilds.get(req.guildId);
        Integer role = g == null || a == null ? null : g.roles.get(a.uid);
        if (role == null || role == HomeShortcutBackend.ROLE_CHAIRMAN) {
            resp.baseResp = BackendState.status(HomeShortcutBackend.ERR_GUILD_FAILED,
                    role == null ? "not in this guild" : "the chairman can't leave");
        } else {
            leave(g, a);
            resp.baseResp = BackendState.status(BackendState.OK, "");
        }
        BackendServer.log("quit guild %d -> %d", req.guildId, resp.baseResp.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private void leave(HomeShortcutBackend.Guild g, BackendState.Account a) {
        g.roles.remove(a.uid);
        a.guildId = 0;
        state.nextSyncKey(a, HomeShortcutBackend.SYNC_TYPE_GUILD);
    }

    /**
     * cmd 93. SearchGamesReq: keyword. Answer SearchGamesResp: the games whose name holds the
     * keyword (the guild search by game resolves its keyword with it), each with its guild count.
     */
    private BackendState.Reply searchGames(SearchGamesReq req) {
        SearchGamesResp resp = new SearchGamesResp();
        resp.header = BackendState.status(BackendState.OK, "");
        resp.keyword = req.keyword;
        List<GameInfoProto> found = new ArrayList<GameInfoProto>();
        for (Map.Entry<Integer, String> game : keeper.games.entrySet()) {
            if (req.keyword != null && !req.keyword.isEmpty() && game.getValue().contains(req.keyword)) {
                found.add(game(game.getKey()));
            }
        }
        resp.games = found.toArray(new GameInfoProto[0]);
        BackendServer.log("search games '%s' -> %d", req.keyword, found.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 167. Answer ContentBundle: items = the games most guilds play, entries = the games of the
     * newest guilds; each game with the number of guilds playing it.
     */
    private BackendState.Reply playedGames() {
        List<HomeShortcutBackend.Guild> newest = new ArrayList<HomeShortcutBackend.Guild>(keeper.guilds.values());
        Collections.reverse(newest);
        Set<Integer> recent = new LinkedHashSet<Integer>();
        for (HomeShortcutBackend.Guild g : newest) {
            recent.addAll(g.games);
        }
        List<GameInfoProto> hot = new ArrayList<GameInfoProto>();
        for (Integer gameId : keeper.games.keySet()) {
            GameInfoProto game = game(gameId);
            if (game.enterGuildCount > 0) {
                hot.add(game);
            }
        }
        Collections.sort(hot, new Comparator<GameInfoProto>() {
            @Override
            public int compare(GameInfoProto a, GameInfoProto b) {
                return b.enterGuildCount - a.enterGuildCount;
            }
        });
        List<GameInfoProto> recentGames = new ArrayList<GameInfoProto>();
        for (Integer gameId : recent) {
            recentGames.add(game(gameId));
        }
        ContentBundle resp = new ContentBundle();
        resp.header = BackendState.status(BackendState.OK, "");
        resp.items = hot.subList(0, Math.min(GRID_SIZE, hot.size())).toArray(new GameInfoProto[0]);
        resp.entries = recentGames.subList(0, Math.min(GRID_SIZE, recentGames.size())).toArray(new GameInfoProto[0]);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 170. Answer ItemBatchResponse: the guilds with the most members first. */
    private BackendState.Reply topGuilds() {
        List<HomeShortcutBackend.Guild> all = new ArrayList<HomeShortcutBackend.Guild>(keeper.guilds.values());
        Collections.sort(all, new Comparator<HomeShortcutBackend.Guild>() {
            @Override
            public int compare(HomeShortcutBackend.Guild a, HomeShortcutBackend.Guild b) {
                return b.roles.size() - a.roles.size();
            }
        });
        ItemBatchResponse resp = new ItemBatchResponse();
        resp.header = BackendState.status(BackendState.OK, "");
        List<GuildBaseInfoProto> top = new ArrayList<GuildBaseInfoProto>();
        for (HomeShortcutBackend.Guild g : all.subList(0, Math.min(TOP_SIZE, all.size()))) {
            top.add(base(g));
        }
        resp.items = top.toArray(new GuildBaseInfoProto[0]);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private HomeShortcutBackend.Guild byName(String name) {
        for (HomeShortcutBackend.Guild g : keeper.guilds.values()) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        return null;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private GameInfoProto game(int gameId) {
        GameInfoProto info = new GameInfoProto();
        info.gameId = gameId;
        info.gameName = keeper.games.get(gameId);
        for (HomeShortcutBackend.Guild g : keeper.guilds.values()) {
            if (g.games.contains(gameId)) {
                info.enterGuildCount++;
            }
        }
        return info;
    }

    private static GuildBaseInfoProto base(HomeShortcutBackend.Guild g) {
        GuildBaseInfoProto p = new GuildBaseInfoProto();
        p.guildId = g.id;
        p.guildDisplayId = g.displayId;
        p.guildName = g.name;
        p.needVerify = g.needVerify ? 1 : 0;
        p.guildMemberCount = g.roles.size();
        p.guildManifesto = g.manifesto;
        return p;
    }

    /**
     * The guild as GuildDetailInfo reads a ProfileRecord: requestType = id, flags = shown id, title,
     * owner = the chairman, priority = members, rank = creation time, description = brief, enabled
     * = needs verification, duration = the viewer's role (0 outside), url = prefix, token =
     * manifesto, entries = its games.
     */
    private ProfileRecord profile(HomeShortcutBackend.Guild g, int viewerUid) {
        ProfileRecord p = new ProfileRecord();
        p.requestType = g.id;
        p.flags = g.displayId;
        p.title = g.name;
        p.priority = g.roles.size();
        p.rank = (int) g.createTime;
        p.description = g.desc;
        p.enabled = g.needVerify;
        Integer role = g.roles.get(viewerUid);
        p.duration = role == null ? 0 : role;
        p.url = g.prefix;
        p.token = g.manifesto;
        p.owner = new Owner();
        for (Map.Entry<Integer, Integer> member : g.roles.entrySet()) {
            if (member.getValue() == HomeShortcutBackend.ROLE_CHAIRMAN) {
                BackendState.Account chairman = state.accountOf(member.getKey());
                p.owner.guildId = g.id;
                p.owner.uid = chairman.uid;
                p.owner.name = chairman.nickname;
                p.owner.account = chairman.account;
                p.owner.accountAlias = chairman.account;
                p.owner.role = HomeShortcutBackend.ROLE_CHAIRMAN;
            }
        }
        List<GameInfoProto> played = new ArrayList<GameInfoProto>();
        for (Integer gameId : g.games) {
            played.add(game(gameId));
        }
        p.entries = played.toArray(new GameInfoProto[0]);
        return p;
    }

    /** The guild as a ProfileRecord, as the viewer sees it (the answers of GuildManageBackend). */
    ProfileRecord profileFor(HomeShortcutBackend.Guild g, int viewerUid) {
        return profile(g, viewerUid);
    }
}
