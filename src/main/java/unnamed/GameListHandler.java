/*
 * Builds game protocol requests, sends them through the GameManager under numeric command codes,
 * and turns parsed responses into model objects, cache writes and callback results. A response
 * that fails to parse is reported as -100003 by many of the handlers. The featured, hot and search
 * handlers store the elapsed-realtime of a qualifying response in requestTimes. isCacheExpired
 * reads that map, so getFeaturedGames and getHotGames serve the file cache for one minute before
 * they request again. Some results reach the callback through postToMainThread runnables; the
 * others are delivered by calling the callback directly.
 */
package unnamed;

import android.os.SystemClock;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.CFGameInfo;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.game.GameDetailInfo;
import com.rennonix.ga.model.game.LocalGame;
import com.rennonix.ga.model.game.MatchedGame;
import com.rennonix.ga.model.game.TopGame;
import com.rennonix.ga.model.game.UserGame;
import com.rennonix.ga.model.gamecircle.GameCircleInfo;
import com.rennonix.ga.service.game.IGameEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GameListHandler {
    final GameManager manager;
    /**
     * Command code to SystemClock.elapsedRealtime() of its last recorded response; a command with
     * no entry is read as time 0 by isCacheExpired.
     */
    private Map<Integer, Long> requestTimes = new HashMap();

    GameListHandler(GameManager gameManager) {
        this.manager = gameManager;
    }

    /**
     * Within a minute of the last recorded featured-games response the file copy is served;
     * otherwise, or when the file holds no list, command 95 is sent. A cache hit with a null
     * callback ends with no request and no result.
     */
    public void getFeaturedGames(ResultCallback callback) {
        // The expiry check comes first, so a stale timestamp forces a request without reading the
        // file at all.
        if (isCacheExpired(95)) {
            Log.d(GameManager.TAG, "featured games result cache expired, send req");
            requestFeaturedGames(callback);
            return;
        }
        List<Game> gameList = this.manager.localGameCache.readFeaturedGames();
        if (gameList != null) {
            Log.d(GameManager.TAG, "featured games result cache in file.");
            if (callback != null) {
                // Delivery is deferred through postToMainThread, so the callback runs after this
                // method has returned.
                this.manager.postToMainThread(new CachedGamesNotifier(this, callback, gameList));
                return;
            }
            return;
        }
        Log.d(GameManager.TAG, "no featured games result cache in file, send req.");
        requestFeaturedGames(callback);
    }

    private void requestFeaturedGames(ResultCallback callback) {
        GetFeaturedGamesReq req = this.manager.getProtoReq(GetFeaturedGamesReq.class);
        // Command 95 is also the key isCacheExpired checks and the one onGetFeaturedGames is given
        // to stamp.
        this.manager.sendRequest(95, req, callback);
    }

    public void getGameTabList(ResultCallback callback) {
        GetGameTabListReq req = this.manager.getProtoReq(GetGameTabListReq.class);
        this.manager.sendRequest(491, req, callback);
    }

    /**
     * The three detail lists and the CF game info are written to the local cache whenever the
     * response parses, even with a non-zero header code. A non-zero code also resets totalPages to
     * 0. On parse failure totalPages is reset and the callback gets -100003 with no lists.
     */
    public void onGetGameTabList(int cmd, byte[] respData, ResultCallback callback) {
        GetGameTabListResp resp = this.manager.parseRespData(GetGameTabListResp.class, respData);
        Log.d(this.manager.className, " onGetGameTabList ");
        if (resp != null) {
            int ret = resp.header.code;
            String msg = resp.header.message;
            if (ret != 0) {
                // Only the page count is reset here; the game lists below are still converted and
                // cached.
                this.manager.localGameCache.setTotalPages(0);
            }
            List<GameDetailInfo> topGame = new ArrayList();
            List<GameDetailInfo> popularGame = new ArrayList();
            List<GameDetailInfo> newGame = new ArrayList();
            for (GameDetailPb item : resp.topGames) {
                topGame.add(new GameDetailInfo(item));
            }
            for (GameDetailPb item2 : resp.popularGames) {
                popularGame.add(new GameDetailInfo(item2));
            }
            for (GameDetailPb item3 : resp.newGames) {
                newGame.add(new GameDetailInfo(item3));
            }
            CFGameInfo cfGameInfo = new CFGameInfo(resp.cfGameId, resp.cfGameName, resp.cfGameDesc);
            this.manager.localGameCache.setBestGames(topGame);
            this.manager.localGameCache.setHotGames(popularGame);
            this.manager.localGameCache.setNewGames(newGame);
            this.manager.localGameCache.setCfGameInfo(cfGameInfo);
            if (callback != null) {
                // The callback argument order is top, new, popular, which differs from the order
                // of the cache setters above.
                callback.onResult(ret, msg, topGame, newGame, popularGame);
            }
        } else {
            this.manager.localGameCache.setTotalPages(0);
            if (callback != null) {
                callback.onResult(-100003, "");
            }
        }
    }

    /**
     * Any parsed response replaces the cached featured games, with an empty list when games is
     * null. Any non-zero code, including -100003 from a parse failure, resets the current page to
     * 0. The callback is called directly on the calling thread.
     */
    public void onGetGameList(int cmd, byte[] respData, ResultCallback callback) {
        int ret;
        String msg;
        GetGameListResp protoRet = this.manager.parsePbData(GetGameListResp.class, respData);
        List<Game> res = new ArrayList();
        if (protoRet != null) {
            ret = protoRet.header.code;
            msg = protoRet.header.message;
            if (protoRet.games != null) {
                for (GameInfoProto item : protoRet.games) {
                    res.add(new Game(item));
                }
            }
            this.manager.localGameCache.setFeaturedGames(res);
        } else {
            ret = -100003;
            msg = "";
        }
        if (ret != 0) {
            this.manager.localGameCache.setCurrentPage(0);
        }
        if (callback != null) {
            callback.onResult(ret, msg, res);
        }
    }

    public void getGameDetail(String gameCode, ResultCallback callback) {
        GetGameDetailReq req = this.manager.getProtoReq(GetGameDetailReq.class);
        req.gameCode = gameCode;
        this.manager.sendRequest(490, req, callback);
    }

    /**
     * Converts top games into TopGame and circles into GameCircleInfo, skipping null arrays;
     * nothing is cached. On parse failure the callback gets -100003, an empty message and two
     * empty lists.
     */
    public void onGetMainPage(int cmd, byte[] respData, ResultCallback callback) {
        int ret;
        String msg;
        GetMainPageResp resp = this.manager.parsePbData(GetMainPageResp.class, respData);
        List glist = new ArrayList();
        List<GameCircleInfo> gc = new ArrayList();
        if (resp != null) {
            ret = resp.header.code;
            msg = resp.header.message;
            if (resp.topGames != null) {
                for (ItemDetail2 item : resp.topGames) {
                    glist.add(new TopGame(item));
                }
            }
            if (resp.gameCircles != null) {
                for (GameCircleProto circlePro : resp.gameCircles) {
                    gc.add(new GameCircleInfo(circlePro));
                }
            }
        } else {
            ret = -100003;
            msg = "";
        }
        if (callback != null) {
            callback.onResult(ret, msg, glist, gc);
        }
    }

    /**
     * Only a null keyword is rejected, synchronously with -600; an empty or blank keyword is sent
     * and ends up as "" after trimming.
     */
    public void searchGames(String keyword, boolean upToDate, ResultCallback callback) {
        if (keyword == null) {
            Log.w(GameManager.TAG, "invalid keyword, skip search game");
            if (callback != null) {
                callback.onResult(-600, "invalid keyword, skip search game");
                return;
            }
            return;
        }
        requestSearchGames(keyword, upToDate, callback);
    }

    private void requestSearchGames(String keyword, boolean upToDate, ResultCallback callback) {
        SearchGamesReq req = this.manager.getProtoReq(SearchGamesReq.class);
        req.keyword = keyword.trim();
        // The flag travels as an int, 1 for true and 0 for false.
        req.upToDate = upToDate ? 1 : 0;
        this.manager.sendRequest(93, req, callback);
    }

    /**
     * A non-empty result is written to the games file under the keyword echoed back in the
     * response, not the one sent, and the time is stamped for this cmd. An empty result leaves the
     * file and timestamp as they were. The result goes out through SearchGamesNotifier.
     */
    public void onSearchGames(int cmd, byte[] respData, ResultCallback callback) {
        int ret;
        SearchGamesResp protoRet = this.manager.parsePbData(SearchGamesResp.class, respData);
        List<Game> res = new ArrayList();
        if (protoRet != null) {
            ret = protoRet.header.code;
            Log.d(GameManager.TAG, "search games resp ret %d", Integer.valueOf(ret));
            for (GameInfoProto item : protoRet.games) {
                res.add(GameConverter.toGame(item));
            }
            if (res.size() > 0) {
                this.manager.localGameCache.writeGamesFile(protoRet.keyword, res);
                this.requestTimes.put(Integer.valueOf(cmd), Long.valueOf(SystemClock.elapsedRealtime()));
            }
        } else {
            ret = -100003;
        }
        if (callback != null) {
            this.manager.postToMainThread(new SearchGamesNotifier(this, callback, ret, res));
        }
    }

    /**
     * The file cache and timestamp are updated whenever at least one game comes back, whatever the
     * header code. An empty list keeps the old file and old timestamp, so once that timestamp is a
     * minute old getFeaturedGames asks the server again.
     */
    public void onGetFeaturedGames(int cmd, byte[] respData, ResultCallback callback) {
        int ret;
        GetFeaturedGamesResp protoRet = this.manager.parsePbData(GetFeaturedGamesResp.class, respData);
        List<Game> res = new ArrayList();
        if (protoRet != null) {
            ret = protoRet.header.code;
            Log.d(GameManager.TAG, "featured games resp ret %d", Integer.valueOf(ret));
            for (GameInfoProto item : protoRet.games) {
                res.add(GameConverter.toGame(item));
            }
            if (res.size() > 0) {
                this.manager.localGameCache.writeFeaturedGames(res);
                this.requestTimes.put(Integer.valueOf(cmd), Long.valueOf(SystemClock.elapsedRealtime()));
            }
        } else {
            ret = -100003;
        }
        if (callback != null) {
            this.manager.postToMainThread(new FeaturedGamesNotifier(this, callback, ret, res));
        }
    }

    /**
     * Same cache-or-request flow as getFeaturedGames, keyed by command 83 and delivered through
     * HotGamesCacheNotifier.
     */
    public void getHotGames(ResultCallback callback) {
        if (isCacheExpired(83)) {
            Log.d(GameManager.TAG, "hot games cache expired, send req");
            requestHotGames(callback);
            return;
        }
        List<Game> gameList = this.manager.localGameCache.readHotGames();
        if (gameList != null) {
            Log.d(GameManager.TAG, "get hot games cache in file.");
            if (callback != null) {
                this.manager.postToMainThread(new HotGamesCacheNotifier(this, callback, gameList));
                return;
            }
            return;
        }
        Log.d(GameManager.TAG, "no hot games cache in file, send req.");
        requestHotGames(callback);
    }

    private void requestHotGames(ResultCallback callback) {
        GetHotGamesReq req = this.manager.getProtoReq(GetHotGamesReq.class);
        this.manager.sendRequest(83, req, callback);
    }

    public void getGameInfo(String gameCode, ResultCallback callback) {
        GetGameInfoReq req = this.manager.getProtoReq(GetGameInfoReq.class);
        req.gameCode = gameCode;
        this.manager.sendRequest(29, req, callback);
    }

    public void uploadLocalGames(List<LocalGame> localGames, ResultCallback callback) {
        BatchRequest2 req = this.manager.getProtoReq(BatchRequest2.class);
        // List.toArray(T[]) reuses req.items when it is large enough and otherwise allocates a new
        // array of the same type.
        req.items = GameConverter.toLocalGameProtos(localGames).toArray(req.items);
        this.manager.sendRequest(79, req, callback);
    }

    /**
     * Unlike featured games, the hot list is cached and stamped only when the code is 0, even if
     * that list is empty. A non-zero code delivers an empty list and leaves the cache untouched.
     */
    void onGetHotGames(int cmd, byte[] respData, ResultCallback callback) {
        int ret;
        ItemBundle protoRet = this.manager.parsePbData(ItemBundle.class, respData);
        List<Game> res = new ArrayList();
        if (protoRet != null) {
            ret = protoRet.header.code;
            Log.d(GameManager.TAG, "hot games resp ret %d", Integer.valueOf(ret));
            if (ret == 0) {
                for (GameInfoProto item : protoRet.items) {
                    res.add(GameConverter.toGame(item));
                }
                this.manager.localGameCache.writeHotGames(res);
                this.requestTimes.put(Integer.valueOf(cmd), Long.valueOf(SystemClock.elapsedRealtime()));
            }
        } else {
            ret = -100003;
        }
        if (callback != null) {
            this.manager.postToMainThread(new HotGamesNotifier(this, callback, ret, res));
        }
    }

    /**
     * Only the header code is passed on, through UploadResultNotifier with an empty message; the
     * body is not read.
     */
    void onUploadLocalGames(int cmd, byte[] respData, ResultCallback callback) {
        int ret;
        HeaderWrapper2 headerHolder = this.manager.parsePbData(HeaderWrapper2.class, respData);
        if (headerHolder != null) {
            ret = headerHolder.header.code;
            Log.d(GameManager.TAG, "upload user games ret %d", Integer.valueOf(ret));
        } else {
            ret = -100003;
        }
        if (callback != null) {
            this.manager.postToMainThread(new UploadResultNotifier(this, callback, ret));
        }
    }

    /**
     * A null list is sent as an empty entries array, and each entry copies only the package and
     * name. If no request object is available, the callback gets -100003 synchronously and nothing
     * is sent.
     */
    public void reportLocalGames(List<LocalGame> localGames, ResultCallback callback) {
        ListRequest3 req = this.manager.getProtoReq(ListRequest3.class);
        if (req != null) {
            int i;
            int size = localGames == null ? 0 : localGames.size();
            BatchItem[] reportItemArr = new BatchItem[size];
            for (i = 0; i < size; i++) {
                BatchItem item = new BatchItem();
                item.gamePackage = localGames.get(i).gamePackage;
                item.gameName = localGames.get(i).gameName;
                reportItemArr[i] = item;
            }
            req.entries = reportItemArr;
            this.manager.sendRequest(139, req, callback);
        } else if (callback != null) {
            callback.onResult(-100003, "");
        }
    }

    public void onGetMatchedGames(int cmd, byte[] respData, ResultCallback callback) {
        // parseRespData is given the callback here; when it returns null this method calls no
        // callback of its own.
        GroupBundle targets = this.manager.parseRespData(GroupBundle.class, respData, callback);
        if (targets != null) {
            int ret = targets.header.code;
            String msg = targets.header.message;
            List<MatchedGame> res = new ArrayList();
            // With a non-zero code or null groups, nothing is cached or saved and no event is
            // raised, but the callback still gets the code and an empty list.
            if (ret == 0 && targets.groups != null) {
                // Entries are added under the cache lock, and nothing here clears the earlier
                // ones. Saving and the change event happen after the lock is released.
                synchronized (this.manager.localGameCache) {
                    for (int i = 0; i < targets.groups.length; i++) {
                        MatchedGame target = new MatchedGame(targets.groups[i]);
                        res.add(target);
                        this.manager.localGameCache.putMatchedGame(target);
                    }
                }
                this.manager.localGameCache.saveMatchedGames();
                EventCenter.notifyClients(IGameEvent.MatchedGamesChanged.class, "onMatchedGamesChanged");
            }
            if (callback != null) {
                callback.onResult(ret, msg, res);
            }
        }
    }

    /**
     * User games are converted only when the code is 0 and the array is present; the list is
     * returned to the callback and not cached.
     */
    public void onGetUserGames(int cmd, byte[] respData, ResultCallback callback) {
        UserGamesResp target = this.manager.parseRespData(UserGamesResp.class, respData, callback);
        if (target != null) {
            int ret = target.header.code;
            String msg = target.header.message;
            List<UserGame> res = new ArrayList();
            if (ret == 0 && target.userGames != null) {
                for (int i = 0; i < target.userGames.length; i++) {
                    res.add(new UserGame(target.userGames[i]));
                }
            }
            if (callback != null) {
                callback.onResult(ret, msg, res);
            }
        }
    }

    public void getGameConfig(ResultCallback cb) {
        GameConfigReq req = this.manager.getProtoReq(GameConfigReq.class);
        if (req != null) {
            Log.v(GameManager.TAG, "request g-cfg");
            this.manager.sendRequest(166, req, cb);
        } else if (cb != null) {
            cb.onResult(-100003, "");
        }
    }

    /**
     * The callback gets (ret, msg, updateTime as Integer, blacklist, whitelist). On a non-zero
     * code it gets the manager's lastConfigUpdateTime and two empty arrays. On success it gets the
     * response's own arrays, which may be null, hence the null branches in the logging.
     */
    public void onGetGameConfig(int cmd, byte[] respData, ResultCallback callback) {
        GameConfigResp resp = this.manager.parseRespData(GameConfigResp.class, respData, callback);
        if (resp != null) {
            int ret = resp.header.code;
            String msg = resp.header.message;
            Log.v(GameManager.TAG, "onResp g-cfg cmd %d msg %s", Integer.valueOf(ret), msg);
            int updateTime = this.manager.lastConfigUpdateTime;
            String[] bl = new String[0];
            String[] wl = new String[0];
            if (ret == 0) {
                updateTime = resp.updateTime;
                bl = resp.blackList;
                wl = resp.whiteList;
            }
            if (bl != null) {
                Log.v(GameManager.TAG, "bl = " + Arrays.toString(bl));
            } else {
                Log.v(GameManager.TAG, "bl is null");
            }
            if (wl != null) {
                Log.v(GameManager.TAG, "wl = " + Arrays.toString(wl));
            } else {
                Log.v(GameManager.TAG, "wl is null");
            }
            if (callback != null) {
                callback.onResult(ret, msg, Integer.valueOf(updateTime), bl, wl);
            }
        }
    }

    /**
     * Key 0 holds the games from items and key 1 the games from entries. The map is saved only
     * when the code is 0. The callback is always called, with an empty map and -100003 when
     * parsing fails.
     */
    public void onGetGroupedGames(int cmd, byte[] respData, ResultCallback callback) {
        int ret = -100003;
        String msg = "";
        ContentBundle target = this.manager.parseRespData(ContentBundle.class, respData, callback);
        Map<Integer, List<Game>> games = new HashMap();
        if (target != null) {
            ret = target.header.code;
            msg = target.header.message;
            if (ret == 0) {
                games.put(Integer.valueOf(0), Game.rawGameToList(target.items));
                games.put(Integer.valueOf(1), Game.rawGameToList(target.entries));
                this.manager.localGameCache.saveGuildPlayingGames(games);
            }
        }
        if (callback != null) {
            callback.onResult(ret, msg, games);
        }
    }

    public void getGuildPlayingGames(ResultCallback callback) {
        GuildPlayingGamesReq req = this.manager.getProtoReq(GuildPlayingGamesReq.class);
        if (req != null) {
            List localGames = this.manager.getLocalGames();
            Log.v(GameManager.TAG, "req guild playing game with local game chache.");
            // The target array is sized to the list, so toArray fills it in place.
            req.localGames = (BatchItem[]) GameConverter.toLocalGameProtos(localGames).toArray(new BatchItem[localGames.size()]);
            this.manager.sendRequest(167, req, callback);
        } else if (callback != null) {
            callback.onResult(-100003, "");
        }
    }

    /**
     * The game number travels in the request's page field. getProtoReq receives the callback, and
     * when it returns null nothing is sent from here.
     */
    public void reportStartDownload(int gameNo, ResultCallback callback) {
        PageRequest req = this.manager.getProtoReq(PageRequest.class, callback);
        if (req != null) {
            req.page = gameNo;
            Log.v(GameManager.TAG, "report start game download id=" + gameNo);
            this.manager.sendRequest(201, req, callback);
        }
    }

    public void onReportStartDownload(int cmd, byte[] respData, ResultCallback callback) {
        String msg = "";
        HeaderHolder resp = this.manager.parseRespData(HeaderHolder.class, respData, callback);
        if (resp != null) {
            int ret;
            // A parsed response without a header is reported as -100003 with an empty message.
            if (resp.header != null) {
                ret = resp.header.code;
                msg = resp.header.message;
            } else {
                ret = -100003;
            }
            Log.v(GameManager.TAG, "on report start game download ret=" + ret + ",msg=" + msg);
            if (callback != null) {
                callback.onResult(ret, msg);
            }
        }
    }

    public void onGetTopGameList(int cmd, byte[] respData, ResultCallback callback) {
        int ret = -100003;
        String msg = "";
        ListResponse3 resp = this.manager.parseRespData(ListResponse3.class, respData, callback);
        // LinkedHashMap keeps the server's order and keys by game code: records A, B, A' give the
        // values A', B, with A' keeping A's first position.
        Map games = new LinkedHashMap();
        if (resp != null) {
            if (resp.header != null) {
                ret = resp.header.code;
                msg = resp.header.message;
            }
            // The cache is replaced only when records are present; a null records array leaves
            // both top-game caches untouched.
            if (resp.records != null) {
                for (ItemDetail2 game : resp.records) {
                    games.put(game.code, new TopGame(game));
                }
                // A cursor of 1 is the hot list (page 1) and replaces the secondary top games;
                // any other value replaces the top games.
                if (resp.nextCursor == 1) {
                    this.manager.localGameCache.setSecondaryTopGames(games);
                } else {
                    this.manager.localGameCache.setTopGames(games);
                }
            }
            Log.v(GameManager.TAG, "on get top game list resp ret=" + ret + ",msg=" + msg);
        }
        if (callback != null) {
            // The callback always gets a fresh list copied from the map values. A response without
            // a header can still deliver games alongside -100003.
            callback.onResult(ret, msg, new ArrayList(games.values()));
        }
    }

    // A cached result is considered stale one minute after the last successful response for that command.
    private boolean isCacheExpired(int cmd) {
        long ts;
        if (this.requestTimes.get(Integer.valueOf(cmd)) == null) {
            ts = 0;
        } else {
            ts = this.requestTimes.get(Integer.valueOf(cmd)).longValue();
        }
        // Example: with a stamp at 100000 ms, a check at 160000 gives 160000-100000-60000 = 0,
        // which is not > 0, so the cache is fresh; at 160001 it has expired. A missing stamp
        // counts as 0, so it expires once uptime passes 60000 ms.
        return (SystemClock.elapsedRealtime() - ts) - 60000 > 0;
    }
}
