/*
 * Stand-in for the app's backend server, which can't be had: the games of the home game tab, the
 * game search and the top game ranking.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityListPb;
import unnamed.AppInfo;
import unnamed.GameCircleProto;
import unnamed.GameDetailPb;
import unnamed.GetGameDetailReq;
import unnamed.GetGameTabListResp;
import unnamed.GetMainPageResp;
import unnamed.ItemDetail2;
import unnamed.ListResponse3;
import unnamed.PageRequest;
import unnamed.ResponseBatch;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;

/**
 * The games (each with its package, size, downloads, followers and game circle; the game ids are
 * those of {@link HomeShortcutBackend}'s game list, so guilds can play them). Answers the game
 * tab's lists (cmd 322: masterpieces, popular and new games), the game search by name (cmd 490:
 * matching games and their circles) and the top game ranking (cmd 320: page 0 all games by
 * downloads, page 1 the popular games by followers). The game tab's match row goes with its lists;
 * its activity banners reach each account as one sync item (cmd 105 in sync type 5) holding them
 * all. Shares the lock of {@link BackendState}.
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

    GameBackend(BackendState state) {
        this.state = state;
    }

    /** Adds a game listed under the kinds (MASTERPIECE | POPULAR | NEW) and returns it. */
    public Game addGame(String name, String pkg, int kinds, int downloads, int followers) {
        synchronized (state) {
            Game g = new Game(state.homeShortcuts.addGame(name), name, pkg, kinds, nextCircleId++);
            g.downloads = downloads;
            g.followers = followers;
            games.put(g.id, g);
            BackendServer.log("game %d %s (kinds %d)", g.id, name, kinds);
            return g;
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
    private static ItemDetail2 item(Game g) {
        ItemDetail2 item = new ItemDetail2();
        item.code = g.id;
        item.title = g.name;
        item.author = g.pkg;
        item.url = g.name;
        item.count = g.downloads;
        item.total = g.followers;
        item.level = g.circleId;
        return item;
    }
}
