/*
 * Stand-in for the app's backend server, which can't be had: the games of the home game tab, the
 * game search and the top game ranking, their packages (served on loopback by UpgradeBackend's
 * HTTP server), updates, and the games the accounts have installed.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import unnamed.ActivityListPb;
import unnamed.AppInfo;
import unnamed.BatchItem;
import unnamed.BatchRequest2;
import unnamed.CheckUpdateGameRequest;
import unnamed.CheckUpdateGameResponse;
import unnamed.CountRequest3;
import unnamed.GameCircleProto;
import unnamed.GameConfigResp;
import unnamed.GameDetailPb;
import unnamed.GameUpgradePb;
import unnamed.GetGameDetailReq;
import unnamed.GetGameInfoReq;
import unnamed.GetGameTabListResp;
import unnamed.GetMainPageResp;
import unnamed.GroupBundle;
import unnamed.HeaderWrapper2;
import unnamed.ItemDetail2;
import unnamed.ListRequest3;
import unnamed.ListResponse3;
import unnamed.NamedValue;
import unnamed.PageRequest;
import unnamed.ResponseBatch;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;
import unnamed.UserGameProto;
import unnamed.UserGamesResp;
import unnamed.UserProfile;

/**
 * The games (each with its package, size, downloads, followers and game circle; the game ids are
 * those of {@link HomeShortcutBackend}'s game list, so guilds can play them). Answers the game
 * tab's lists (cmd 322: masterpieces, popular and new games), the game search by name (cmd 490:
 * matching games and their circles) and the top game ranking (cmd 320: page 0 all games by
 * downloads, page 1 the popular games by followers). The game tab's match row goes with its lists;
 * its activity banners reach each account as one sync item (cmd 105 in sync type 5) holding them
 * all. A game's package, once published, is served with its area page under /game/ID/ (a
 * download resumes from a Range); cmd 321 names its address and MD5s, cmd 330 tells installed
 * packages below the published version that they can update. The local games an account reports
 * (cmd 79) are kept, and cmd 139 matches reported packages to games; cmd 29 gives an account's
 * games (those of its reported packages) for its profile; the game config (cmd 166)
 * lists the known games' packages and those that are no games. Shares the lock of
 * {@link BackendState}.
 */
public class GameBackend {

    /** Kinds a game is listed under on the game tab. */
    public static final int MASTERPIECE = 1;
    public static final int POPULAR = 2;
    public static final int NEW = 4;

    /** One game. */
    public static final class Game {
        public final int id;
        public final String name;
        public final String pkg;
        public final int kinds;
        public int downloads;
        public int followers;
        final int circleId;
        /** Its package file and the version code it holds (null: nothing to download). */
        byte[] apk;
        int versionCode;
        /** An H5 game's page ("": a game to install). */
        public String webGameUrl = "";
        /** Downloads of the package started / handed out in full. */
        public int downloadsStarted;
        public int downloadsServed;
        /** Where the last download that resumed (a Range) began. */
        public int resumedFrom;

        Game(int id, String name, String pkg, int kinds, int circleId) {
            this.id = id;
            this.name = name;
            this.pkg = pkg;
            this.kinds = kinds;
            this.circleId = circleId;
        }
    }

    /** The sync type and item cmd that carry the activity banners. */
    static final int SYNC_TYPE_CONFIG = 5;
    static final int SYNC_CMD_BANNERS = 105;

    private final BackendState state;
    final Map<Integer, Game> games = new LinkedHashMap<Integer, Game>();
    private int nextCircleId = 801;
    /** The game tab's match row: its title and page (blank: no match). */
    private String matchTitle = "";
    private String matchUrl = "";
    private final List<AppInfo> banners = new ArrayList<AppInfo>();
    /** Per uid: the sync key under which the account gets the banners. */
    private final Map<Integer, Integer> bannerKeys = new HashMap<Integer, Integer>();
    /** The address of the HTTP server once it serves /game/ ("" before). */
    private String http = "";
    /** Downloads still to break off halfway, waiting until {@link #releaseDownloads}. */
    private int stalls;
    private boolean released;
    /** Packages that are no games whatever their files say (the game config's black list). */
    private final Set<String> notGames = new TreeSet<String>();
    /** When the games or the black list last changed, in seconds. */
    private int configTime = (int) (System.currentTimeMillis() / 1000);
    /** Per uid: the packages of the local games the account reported. */
    private final Map<Integer, Set<String>> localGames = new HashMap<Integer, Set<String>>();

    GameBackend(BackendState state) {
        this.state = state;
    }

    /** Adds a game listed under the kinds (MASTERPIECE | POPULAR | NEW) and returns it. */
    public Game addGame(String name, String pkg, int kinds, int downloads, int followers) {
        synchronized (state) {
            Game g = new Game(state.homeShortcuts.addGame(name), name, pkg, kinds, nextCircleId++);
            configTime++;
            g.downloads = downloads;
            g.followers = followers;
            games.put(g.id, g);
            BackendServer.log("game %d %s (kinds %d)", g.id, name, kinds);
            return g;
        }
    }

    /**
     * Publishes the game's package (its version code as the package file says): clients download
     * it from the loopback HTTP server, and older installs are offered the update.
     */
    public void publishPackage(Game g, int versionCode, byte[] apk) throws IOException {
        synchronized (state) {
            serveGames();
            g.apk = apk;
            g.versionCode = versionCode;
            BackendServer.log("game %d package version %d (%d bytes)", g.id, versionCode, apk.length);
        }
    }

    /** The HTTP server serves /game/ from now on. */
    private void serveGames() throws IOException {
        if (http.isEmpty()) {
            http = state.upgrade.host("/game/", this::serve);
        }
    }

    /** Makes the game an H5 game, played in the page the HTTP server serves at /game/ID/play. */
    public void setWebGame(Game g) throws IOException {
        synchronized (state) {
            serveGames();
            g.webGameUrl = http + "/game/" + g.id + "/play";
        }
    }

    /**
     * The next download of a package sends half of it and then waits (as a slow line does) until
     * {@link #releaseDownloads}.
     */
    public void stallNextDownload() {
        synchronized (state) {
            stalls++;
            released = false;
        }
    }

    /** Stalled downloads go on to their end. */
    public void releaseDownloads() {
        synchronized (state) {
            released = true;
            state.notifyAll();
        }
    }

    /** The package is no game, whatever its files say (on the game config's black list). */
    public void notAGame(String pkg) {
        synchronized (state) {
            notGames.add(pkg);
            configTime++;
        }
    }

    /** The packages of the local games the account reported, sorted. */
    public List<String> localGamesOf(String account) {
        synchronized (state) {
            for (BackendState.Account a : state.allAccounts()) {
                if (a.account.equals(account) && localGames.containsKey(a.uid)) {
                    return new ArrayList<String>(localGames.get(a.uid));
                }
            }
            return Collections.emptyList();
        }
    }

    /** Sets the match row of the game tab's next lists. */
    public void setMatch(String title, String url) {
        synchronized (state) {
            matchTitle = title;
            matchUrl = url;
        }
    }

    /**
     * Adds an activity banner (its picture, the page it opens and the lowest client version bit
     * that shows it, 0 any) for the accounts there are now: each gets them under a new sync key.
     */
    public void addBanner(String title, String coverUrl, String actionUrl, int minVersion) {
        synchronized (state) {
            AppInfo banner = new AppInfo();
            banner.name = "banner" + (banners.size() + 1);
            banner.title = title;
            banner.url = coverUrl;
            banner.path = actionUrl;
            banner.offset = minVersion;
            banners.add(banner);
            for (BackendState.Account a : state.allAccounts()) {
                bannerKeys.put(a.uid, state.nextSyncKey(a, SYNC_TYPE_CONFIG));
            }
            BackendServer.log("banner %s (from version %d)", title, minVersion);
        }
    }

    /** Adds the banners to a sync of the config type when the account's banner key is new to it. */
    void addToSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        Integer key = bannerKeys.get(a.uid);
        if (req.syncType != SYNC_TYPE_CONFIG || key == null || key <= req.syncKey || key > resp.currentKey) {
            return;
        }
        ActivityListPb list = new ActivityListPb();
        list.infos = banners.toArray(new AppInfo[0]);
        SyncItem item = new SyncItem();
        item.cmd = SYNC_CMD_BANNERS;
        item.data = ActivityListPb.toByteArray(list);
        List<SyncItem> all = new ArrayList<SyncItem>();
        if (resp.items != null) {
            all.addAll(Arrays.asList(resp.items));
        }
        all.add(item);
        resp.items = all.toArray(new SyncItem[0]);
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        switch (cmd) {
            case 322:
                return gameTab();
            case 490:
                return search(GetGameDetailReq.parseFrom(body));
            case 320:
                return ranking(PageRequest.parseFrom(body));
            case 321:
                return downloadUrl(CountRequest3.parseFrom(body));
            case 330:
                return checkUpdates(CheckUpdateGameRequest.parseFrom(body));
            case 79:
                return uploadLocalGames(session, BatchRequest2.parseFrom(body));
            case 139:
                return matchGames(ListRequest3.parseFrom(body));
            case 166:
                return gameConfig();
            case 29:
                return userGames(session, GetGameInfoReq.parseFrom(body));
            default:
                return null;
        }
    }

    /**
     * cmd 322. Answer GetGameTabListResp: the games of each kind, in the order they were added, and
     * the match row (the client reads cfGameId as its title and cfGameDesc as its page).
     */
    private BackendState.Reply gameTab() {
        GetGameTabListResp resp = new GetGameTabListResp();
        resp.header = BackendState.status(BackendState.OK, "");
        synchronized (state) {
            resp.topGames = ofKind(MASTERPIECE);
            resp.popularGames = ofKind(POPULAR);
            resp.newGames = ofKind(NEW);
            resp.cfGameId = matchTitle;
            resp.cfGameName = "";
            resp.cfGameDesc = matchUrl;
        }
        BackendServer.log("game tab -> %d masterpieces, %d popular, %d new", resp.topGames.length,
                resp.popularGames.length, resp.newGames.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private GameDetailPb[] ofKind(int kind) {
        List<GameDetailPb> list = new ArrayList<GameDetailPb>();
        for (Game g : games.values()) {
            if ((g.kinds & kind) != 0) {
                GameDetailPb pb = new GameDetailPb();
                pb.gameId = g.id;
                pb.gameName = g.name;
                pb.gamePackage = g.pkg;
                pb.gameDesc = g.name;
                pb.downloadedNum = g.downloads;
                pb.followedNum = g.followers;
                pb.circleId = g.circleId;
                pb.gameAreaUrl = areaUrl(g);
                pb.isPackageReady = g.apk != null;
                pb.type = g.webGameUrl.isEmpty() ? 0 : 1;
                pb.webGameUrl = g.webGameUrl;
                list.add(pb);
            }
        }
        return list.toArray(new GameDetailPb[0]);
    }

    /**
     * cmd 490. GetGameDetailReq: gameCode, the name searched. Answer GetMainPageResp: the games
     * whose name holds it and their game circles.
     */
    private BackendState.Reply search(GetGameDetailReq req) {
        GetMainPageResp resp = new GetMainPageResp();
        resp.header = BackendState.status(BackendState.OK, "");
        List<ItemDetail2> found = new ArrayList<ItemDetail2>();
        List<GameCircleProto> circles = new ArrayList<GameCircleProto>();
        synchronized (state) {
            for (Game g : games.values()) {
                if (req.gameCode != null && !req.gameCode.isEmpty() && g.name.contains(req.gameCode)) {
                    found.add(item(g));
                    GameCircleProto circle = new GameCircleProto();
                    circle.circleId = g.circleId;
                    circle.gameId = g.id;
                    circle.name = g.name;
                    circle.userNumber = g.followers;
                    circles.add(circle);
                }
            }
        }
        resp.topGames = found.toArray(new ItemDetail2[0]);
        resp.gameCircles = circles.toArray(new GameCircleProto[0]);
        BackendServer.log("search game '%s' -> %d", req.gameCode, found.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 320. PageRequest: page (1 the popular games by followers, else all games by downloads).
     * Answer ListResponse3: the records in rank order, nextCursor = the page.
     */
    private BackendState.Reply ranking(PageRequest req) {
        final boolean hot = req.page == 1;
        List<Game> ranked = new ArrayList<Game>();
        synchronized (state) {
            for (Game g : games.values()) {
                if (!hot || (g.kinds & POPULAR) != 0) {
                    ranked.add(g);
                }
            }
        }
        Collections.sort(ranked, new Comparator<Game>() {
            @Override
            public int compare(Game a, Game b) {
                return hot ? b.followers - a.followers : b.downloads - a.downloads;
            }
        });
        ListResponse3 resp = new ListResponse3();
        resp.header = BackendState.status(BackendState.OK, "");
        resp.records = new ItemDetail2[ranked.size()];
        for (int i = 0; i < ranked.size(); i++) {
            resp.records[i] = item(ranked.get(i));
        }
        resp.nextCursor = req.page;
        BackendServer.log("top games page %d -> %d", req.page, ranked.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** A game as TopGame reads an ItemDetail2 (author the package, url the
     * description, level the circle; rank is the game's status, 0 normal). */
    private ItemDetail2 item(Game g) {
        ItemDetail2 item = new ItemDetail2();
        item.code = g.id;
        item.title = g.name;
        item.author = g.pkg;
        item.url = g.name;
        item.count = g.downloads;
        item.total = g.followers;
        item.level = g.circleId;
        item.summary = areaUrl(g);
        item.hidden = g.apk != null;
        return item;
    }

    /** The game's area page on the HTTP server ("" while no package is served). */
    private String areaUrl(Game g) {
        return http.isEmpty() ? "" : http + "/game/" + g.id + "/area";
    }

    private String packageUrl(Game g) {
        return http + "/game/" + g.id + "/" + g.pkg + "_" + g.versionCode + ".apk";
    }

    /**
     * cmd 321. CountRequest3: pageSize = the game id. Answer UserProfile: flags = the game id,
     * nickname = the package's address, avatar = the channel (none), phone = the MD5 of its first
     * 100 KiB, email = the MD5 of the file. A game without a package: -1 "暂无下载".
     */
    private BackendState.Reply downloadUrl(CountRequest3 req) {
        UserProfile resp = new UserProfile();
        synchronized (state) {
            Game g = games.get(req.pageSize);
            resp.flags = req.pageSize;
            if (g == null || g.apk == null) {
                resp.header = BackendState.status(-1, "暂无下载");
            } else {
                resp.header = BackendState.status(BackendState.OK, "");
                resp.nickname = packageUrl(g);
                resp.avatar = "";
                resp.phone = BackendState.md5(Arrays.copyOf(g.apk, Math.min(g.apk.length, 102400)));
                resp.email = BackendState.md5(g.apk);
            }
        }
        BackendServer.log("download url of game %d -> %d %s", req.pageSize, resp.header.code, resp.nickname);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 330. CheckUpdateGameRequest: a = the installed packages of the app's own games, b = the
     * other installed packages (package and version code each). Answer CheckUpdateGameResponse:
     * b and c, those of a and b whose game has a package of a higher version.
     */
    private BackendState.Reply checkUpdates(CheckUpdateGameRequest req) {
        CheckUpdateGameResponse resp = new CheckUpdateGameResponse();
        resp.a = BackendState.status(BackendState.OK, "");
        synchronized (state) {
            resp.b = updates(req.a);
            resp.c = updates(req.b);
        }
        BackendServer.log("check game updates -> %d + %d", resp.b.length, resp.c.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** The known game with the package, or null. */
    private Game gameOf(String pkg) {
        for (Game g : games.values()) {
            if (g.pkg.equals(pkg)) {
                return g;
            }
        }
        return null;
    }

    private GameUpgradePb[] updates(GameUpgradePb[] installed) {
        List<GameUpgradePb> out = new ArrayList<GameUpgradePb>();
        for (GameUpgradePb local : installed) {
            Game g = gameOf(local.currentGamePkg);
            if (g != null && g.apk != null && g.versionCode > local.versionCode) {
                GameUpgradePb up = new GameUpgradePb();
                up.gameId = g.id;
                up.versionCode = g.versionCode;
                up.currentGamePkg = local.currentGamePkg;
                up.newGamePkg = g.pkg;
                out.add(up);
            }
        }
        return out.toArray(new GameUpgradePb[0]);
    }

    /**
     * cmd 166. GameConfigReq. Answer GameConfigResp: updateTime = when the lists last changed,
     * blackList = the packages that are no games, whiteList = the packages of the known games.
     */
    private BackendState.Reply gameConfig() {
        GameConfigResp resp = new GameConfigResp();
        resp.header = BackendState.status(BackendState.OK, "");
        List<String> known = new ArrayList<String>();
        synchronized (state) {
            for (Game g : games.values()) {
                known.add(g.pkg);
            }
            resp.updateTime = configTime;
            resp.blackList = notGames.toArray(new String[0]);
        }
        resp.whiteList = known.toArray(new String[0]);
        BackendServer.log("game config -> %d games, %d not games", known.size(), resp.blackList.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 79. BatchRequest2: the local games found on the device. Kept for the account. */
    private BackendState.Reply uploadLocalGames(BackendState.Session session, BatchRequest2 req) {
        HeaderWrapper2 resp = new HeaderWrapper2();
        resp.header = BackendState.status(BackendState.OK, "");
        synchronized (state) {
            Set<String> mine = localGames.get(session.uid);
            if (mine == null) {
                mine = new TreeSet<String>();
                localGames.put(session.uid, mine);
            }
            for (BatchItem item : req.items) {
                mine.add(item.gamePackage);
            }
        }
        BackendServer.log("uid %d local games +%d", session.uid, req.items.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** Another account's client reports its local games (packages), as cmd 79 does. */
    public void reportLocalGames(String account, String... pkgs) {
        synchronized (state) {
            localGames.put(state.findAccount(account).uid, new TreeSet<String>(Arrays.asList(pkgs)));
        }
    }

    /**
     * cmd 29. GetGameInfoReq gameCode = an account. Answer UserGamesResp: the known games among the
     * local games it reported, each marked in common when the asking account reported it too.
     */
    private BackendState.Reply userGames(BackendState.Session session, GetGameInfoReq req) {
        UserGamesResp resp = new UserGamesResp();
        resp.header = BackendState.status(BackendState.OK, "");
        List<UserGameProto> found = new ArrayList<UserGameProto>();
        synchronized (state) {
            Set<String> mine = localGames.get(session.uid);
            for (String pkg : localGamesOf(req.gameCode)) {
                Game g = gameOf(pkg);
                if (g != null) {
                    UserGameProto game = new UserGameProto();
                    game.gameId = g.id;
                    game.gameName = g.name;
                    game.inCommon = mine != null && mine.contains(pkg);
                    found.add(game);
                }
            }
        }
        resp.userGames = found.toArray(new UserGameProto[0]);
        BackendServer.log("games of %s -> %d", req.gameCode, found.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 139. ListRequest3: local games (package, name). Answer GroupBundle: a NamedValue (index
     * = game id, name = package) for each of them that is a known game's package.
     */
    private BackendState.Reply matchGames(ListRequest3 req) {
        GroupBundle resp = new GroupBundle();
        resp.header = BackendState.status(BackendState.OK, "");
        List<NamedValue> matched = new ArrayList<NamedValue>();
        synchronized (state) {
            for (BatchItem item : req.entries) {
                Game g = gameOf(item.gamePackage);
                if (g != null) {
                    NamedValue v = new NamedValue();
                    v.index = g.id;
                    v.name = g.pkg;
                    matched.add(v);
                }
            }
        }
        resp.groups = matched.toArray(new NamedValue[0]);
        BackendServer.log("match %d local games -> %d", req.entries.length, matched.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * GET /game/ID/area: the game's area page (/play: an H5 game's page); GET /game/ID/FILE: its
     * package, from the Range's first byte on (206) when the request has one.
     */
    private void serve(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        byte[] body = null;
        boolean page = false;
        boolean stall = false;
        int from = 0;
        Game g = null;
        synchronized (state) {
            g = parts.length == 4 && parts[2].matches("\\d+") ? games.get(Integer.parseInt(parts[2])) : null;
            if (g != null && (parts[3].equals("area") || parts[3].equals("play") && !g.webGameUrl.isEmpty())) {
                body = ("<html><head><title>" + g.name + "</title></head><body><h1>" + g.name + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
                page = true;
            } else if (g != null && g.apk != null && packageUrl(g).endsWith("/" + parts[3])) {
                body = g.apk;
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (range != null && range.matches("bytes=\\d+-")) {
                    from = Math.min(body.length, Integer.parseInt(range.substring(6, range.length() - 1)));
                    g.resumedFrom = from;
                }
                g.downloadsStarted++;
                if (stalls > 0) {
                    stalls--;
                    stall = true;
                }
            }
        }
        try {
            if (body == null || !"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(404, -1);
                BackendServer.log("http %s %s -> 404", exchange.getRequestMethod(), exchange.getRequestURI());
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8"
                    : "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                int half = stall ? from + (body.length - from) / 2 : body.length;
                out.write(body, from, half - from);
                out.flush();
                if (stall) {
                    BackendServer.log("http GET %s stalls after %d bytes", exchange.getRequestURI(), half);
                    synchronized (state) {
                        while (!released) {
                            state.wait();
                        }
                    }
                }
                out.write(body, half, body.length - half);
            }
            if (!page) {
                synchronized (state) {
                    g.downloadsServed++;
                }
            }
            BackendServer.log("http GET %s -> %d bytes from %d", exchange.getRequestURI(), body.length - from, from);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            exchange.close();
        }
    }
}
