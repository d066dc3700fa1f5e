/*
 * Handles guild game requests and their replies. Public methods build protocol requests and send
 * them with a command number, and onResp routes each reply by that number to a handler. The
 * handler parses the reply, updates the guild's games through GuildManager.saveMyGuildGames, and
 * in most cases reports code, message and data to the caller's ResultCallback. Local game data
 * comes from GuildService's current guild info. Cached extras sit in a GuildGameCache, which is
 * cleared on quit, kick or dismiss events, on low memory, on database close and on uninit.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.game.GuildMemberGameDownloadInfo;
import com.rennonix.ga.model.guild.GuildBaseInfo;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildPackageInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuildGameManager extends DbManager implements GuildGameService {

    private Context context;

    /**
     * Shared with the three guild listeners below, which clear it directly.
     */
    GuildGameCache cache = new GuildGameCache(this);

    private IGuildEvent.GuildQuitEvent quitListener = new GuildQuitListener3(this);
    private IGuildEvent.GuildKickEvent kickListener = new GuildKickListener3(this);
    private IGuildEvent.GuildDismissEvent dismissListener = new GuildDismissListener(this);

    /**
     * Lists the command numbers whose replies this manager receives; it includes every number
     * passed to sendRequest in this class.
     */
    @Override
    protected Integer[] responseCmd() {
        return new Integer[] {
            52, 65, 66, 47, 99, 114, 128, 132, 134, 141, 168
        };
    }

    public GuildGameManager(Context ctx) {
        Log.d(className, "GuildGameManager init");
        this.context = ctx;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void uninit() {
        super.uninit();
        cleanUp();
    }

    /**
     * Drops only in-memory data; values already written to SimpleCache or files stay and are
     * reloaded on the next getter call.
     */
    @Override
    public void onMemoryLow() {
        Log.d(className, "on memory low, clear all memory cache.");
        cache.clear();
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
        EventCenter.addHandlerWithSource(this, quitListener);
        EventCenter.addHandlerWithSource(this, kickListener);
        EventCenter.addHandlerWithSource(this, dismissListener);
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        cleanUp();
    }

    /**
     * Shared by uninit and onDbClose: stops pending posts, then empties the in-memory caches.
     */
    private void cleanUp() {
        cancelAllPost();
        cache.clear();
    }

    @Override
    public void modifyGuildGameOrder(List<Integer> list, ResultCallback callback) {
        Log.i(className, "modifyGuildGameOrder " + list);
        ModifyGameOrderRequest request = getProtoReq(ModifyGameOrderRequest.class);
        request.gameIds = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            request.gameIds[i] = list.get(i);
        }
        sendRequest(114, request, callback);
    }

    @Override
    public void requestMyGuildGameList(ResultCallback callback) {
        Log.i(className, "requestMyGuildGameList");
        // The reply goes to onGetGuildGameList, which replaces the saved guild games.
        sendRequest(132, getProtoReq(GetMyGuildGameListRequest.class), callback);
    }

    @Override
    public void addGuildGame(List<Integer> gameList, ResultCallback callback) {
        Log.i(className, "addGuildGame " + gameList);
        GuildService manager = ManagerProxy.getManager(GuildService.class);
        AddGuildGameRequest request = getProtoReq(AddGuildGameRequest.class);
        request.guildId = (int) manager.getMyGuildId();
        request.gameIds = new int[gameList.size()];
        for (int i = 0; i < gameList.size(); i++) {
            request.gameIds[i] = gameList.get(i);
        }
        sendRequest(47, request, callback);
    }

    @Override
    public void deleteGuildGame(int gameId, ResultCallback callback) {
        Log.i(className, "deleteGuildGame " + gameId);
        SimpleRequest request = getProtoReq(SimpleRequest.class);
        request.limit = gameId;
        sendRequest(168, request, callback);
    }

    @Override
    public Game getGameInfo(int gameId) {
        List<Game> list = getMyAllGuildGameList();
        if (list != null) {
            for (Game g : list) {
                if (g.gameID == gameId) {
                    return g;
                }
            }
        }
        return null;
    }

    @Override
    public void modifyGuildGame(Game g, ResultCallback callback) {
        Log.i(className, "modifyGuildGameUrl game = " + g);
        ModifyGameUrlRequest request = getProtoReq(ModifyGameUrlRequest.class);
        request.gameId = g.gameID;
        request.gameUrl = g.gameUrl;
        request.gameDesc = g.gameDesc;
        request.useCustomUrl = g.useCustomUrl;
        sendRequest(128, request, callback);
    }

    @Override
    public void setGameUseCustomUrl(int gameId, boolean useCustomUrl, ResultCallback callback) {
        Log.i(className, "setGameUseCustomUrl gameId " + gameId + " " + useCustomUrl);
        SetUseCustomUrlRequest request = getProtoReq(SetUseCustomUrlRequest.class);
        request.gameId = gameId;
        request.useCustomUrl = useCustomUrl;
        sendRequest(134, request, callback);
    }

    /**
     * Delegates to GameDownloadManager3, as do the install, download and cancel methods below.
     */
    public boolean isGameDownloadedWithoutInstall(int gameId) {
        return ManagerProxy.getManager(GameDownloadManager3.class).isGameDownloaded(gameId, 0);
    }

    public void installGame(Context ctx, int gameId, ResultCallback installGameCallback) {
        ManagerProxy.getManager(GameDownloadManager3.class).installGame(gameId, 0, installGameCallback);
    }

    public void downloadGame(int gameId) {
        ManagerProxy.getManager(GameDownloadManager3.class).downloadGame(gameId, 0);
    }

    public void cancelDownloadGame(int gameId) {
        ManagerProxy.getManager(GameDownloadManager3.class).cancelDownloadGame(gameId, 0);
    }

    /**
     * Returns a copy, so callers can change the list without touching the cached one; null passes
     * through when nothing is stored.
     */
    public List<GuildPackageInfo> getPackageList(int gameId) {
        List<GuildPackageInfo> list = cache.getPackageList(gameId);

        if (list != null) {
            return new ArrayList<GuildPackageInfo>(list);
        }
        return list;
    }

    public void requestPackageList(long guildId, int gameId, ResultCallback callback) {
    }

    /**
     * Reads the stored list from file on each call; requestGuildList fetches fresh data, which
     * onGameGuildList hands to the callback without storing it.
     */
    public List<GuildBaseInfo> getGameGuildList(int gameId) {
        return cache.getGameGuildList(gameId);
    }

    /**
     * The guildId argument is only logged; the request carries just the game id.
     */
    public void requestGuildList(long guildId, int gameId, ResultCallback callback) {
        Log.i(className, " game requestGuildList guildId " + guildId + " gameId " + gameId);

        GetGuildGameListRequest req = getProtoReq(GetGuildGameListRequest.class);
        req.gameId = gameId;
        sendRequest(99, req, callback);
    }

    /**
     * Checks without clearing, unlike getNewGuildGameIdList.
     */
    public boolean hasNewGuildGame() {
        return cache.getNewGuildGameIds() != null;
    }

    @Override
    public List<Integer> getNewGuildGameIdList() {
        List<Integer> list = cache.getNewGuildGameIds();
        if (list != null) {
            Log.i(className, "clear new guild list size = " + list.size());
            cache.clearNewGuildGameIds();
        }
        return list;
    }

    @Override
    public List<GuildMemberGameDownloadInfo> getMemberDownloadList() {
        return cache.getMemberDownloadList();
    }

    /**
     * Counts only games not flagged deleted; a null guild or a null game list counts as 0.
     */
    public int getGuildGameCount(GuildDetailInfo g) {
        return (g == null || g.getGameList() == null) ? 0 : getGuildGameList(g).size();
    }

    @Override
    public int getMyGuildGameCount() {
        GuildService manager = ManagerProxy.getManager(GuildService.class);
        return manager == null ? 0 : getGuildGameCount(ManagerProxy.getManager(GuildService.class).getMyGuildInfo());
    }

    @Override
    public List<Game> getGuildGameList(GuildDetailInfo g) {
        if (g == null) {
            return null;
        }

        List<Game> list = new ArrayList<Game>();
        for (Game game : g.getGameList()) {
            if (!game.isDeleted) {
                list.add(game);
            }
        }

        return list;
    }

    @Override
    public List<Game> getMyAllGuildGameList() {

        GuildService manager = ManagerProxy.getManager(GuildService.class);

        return manager != null ? getAllGuildGameList(manager.getMyGuildInfo()) : null;
    }

    @Override
    public List<Game> getAllGuildGameList(GuildDetailInfo g) {
        return g != null ? g.getGameList() : new ArrayList<Game>();
    }

    @Override
    public List<Game> getMyGuildGameList() {

        GuildService manager = ManagerProxy.getManager(GuildService.class);

        return manager != null ? getGuildGameList(manager.getMyGuildInfo()) : null;
    }

    @Override
    public void requestMemberDownloadList(ResultCallback callback) {
        Log.i(className, "requestMemberDownloadList ");
        GetMemberDownloadListRequest req = getProtoReq(GetMemberDownloadListRequest.class);
        req.guildId = (int) ManagerProxy.getManager(GuildService.class).getMyGuildId();
        sendRequest(141, req, callback);
    }

    /**
     * Marks games in newList whose ids are absent from oldList as new, then merges in earlier
     * marks still present in newList. Example: old [1,2], new [2,3] marks [3]; with stored marks
     * [5,2], 5 is dropped as gone and 2 is kept, giving [3,2]. Nothing is saved when no game is
     * new, so earlier marks stay untouched; a null newList also changes nothing.
     */
    public void onGuildGameChange(List<Game> oldList, List<Game> newList) {
        Log.i(className, "onGuildGameChange new size " + (newList != null ? newList.size() : 0) + " old size " + (oldList != null ? oldList
            .size() : 0));

        int newGuildGameSize = 0;
        List<Integer> newGuildGameIds = new ArrayList<Integer>();
        if (newList != null) {
            for (Game g : newList) {
                boolean isNewC = true;
                if (oldList != null) {
                    for (Game old : oldList) {
                        if (g.gameID == old.gameID) {
                            isNewC = false;
                            break;
                        }
                    }
                }
                if (isNewC) {
                    newGuildGameSize++;
                    newGuildGameIds.add(g.gameID);
                }
            }
            if (newGuildGameSize > 0) {
                List<Integer> oldIds = cache.getNewGuildGameIds();
                // Skips nulls and duplicates, so each id appears once in the saved list.
                if (oldIds != null) {
                    // keep previously marked ids whose games are still in the guild
                    for (Integer in : oldIds) {
                        boolean stillInGuild = false;
                        for (Game g : newList) {
                            if (in != null && g.gameID == in) {
                                stillInGuild = true;
                                break;
                            }
                        }
                        if (stillInGuild && !newGuildGameIds.contains(in)) {
                            newGuildGameIds.add(in);
                        }
                    }
                }
                cache.saveNewGuildGameIds(newGuildGameIds);
            }
        }
    }

    @Override
    protected void onResp(int cmdId, byte[] head, byte[] data, ResultCallback callback) {

        switch (cmdId) {
            case 128:
                onGuildModifyGameUrl(data, callback);
                break;
            case 114:
                onGuildModifyGameOrder(data, callback);
                break;
            case 99:
                onGameGuildList(data, callback);
                break;
            case 134:
                onSetUseCustomUrl(data, callback);
                break;
            case 47:
                onAddGuildGame(data, callback);
                break;
            case 168:
                onDeleteGuildGame(data, callback);
                break;
            case 131:
                onGetDownloadUrl(data, callback);
                break;
            case 132:
                onGetGuildGameList(data, callback);
                break;
            case 141:
                onGetMemberDownloadList(data, callback);
                break;

            default:
                break;
        }
    }

    /**
     * On code 0, converts the returned game protos and saves them through GuildManager when the
     * user has guild info; the callback gets the code and message either way.
     */
    private void onAddGuildGame(byte[] data, ResultCallback callback) {
        Log.i(className, "onAddGuildGame");
        AddGuildGameResponse response = parseRespData(AddGuildGameResponse.class, data, callback);
        if (response == null) {
            return;
        }

        int ret = response.header.code;
        if (ret == 0) {
            Log.i(className, " onAddGuildGame ret " + ret);
            GuildService manager = ManagerProxy.getManager(GuildService.class);
            if (manager.getMyGuildInfo() != null) {
                final List<GameInfoProto> games = Arrays.asList(response.games);
                List<Game> newGames = new ArrayList<Game>();
                for (int i = 0; i < games.size(); i++) {
                    newGames.add(new Game(games.get(i)));
                }
                ((GuildManager) ManagerProxy.getManager(GuildService.class)).saveMyGuildGames(newGames);
            }
        }

        if (callback != null) {
            callback.onResult(ret, response.header.message);
        }
    }

    /**
     * Flags the matching game deleted instead of removing it and saves the full list. The callback
     * then gets the filtered list from getMyGuildGameList, where the deleted game no longer
     * appears.
     */
    private void onDeleteGuildGame(byte[] data, ResultCallback callback) {
        Log.i(className, "onDeleteGuildGame");
        HeaderCount response = parseRespData(HeaderCount.class, data, callback);
        if (response == null) {
            return;
        }

        int ret = response.header.code;
        if (ret == 0) {
            int gameId = response.count;
            List<Game> games = getMyAllGuildGameList();
            for (Game g : games) {
                if (g.gameID == gameId) {
                    Log.i(className, "delete game " + gameId);
                    g.isDeleted = true;
                    break;
                }
            }
            ((GuildManager) ManagerProxy.getManager(GuildService.class)).saveMyGuildGames(games);
        }
        if (callback != null) {
            callback.onResult(ret, response.header.message, getMyGuildGameList());
        }
    }

    /**
     * Builds the saved list in the order of ids returned by the server; for example, reply [7,3]
     * with local games 3, 5, 7 saves [7,3], and ids with no local game are skipped. The callback
     * gets those ids, or an empty list on failure.
     */
    private void onGuildModifyGameOrder(byte[] data, ResultCallback callback) {
        ModifyGameOrderResponse response = parseRespData(ModifyGameOrderResponse.class, data, callback);
        if (response == null) {
            return;
        }

        int ret = response.header.code;
        List<Integer> list = new ArrayList<Integer>();
        if (ret == 0) {
            list = new ArrayList<Integer>();
            for (int i = 0; i < response.gameIds.length; i++) {
                list.add(response.gameIds[i]);
            }
            List<Game> needSaves = new ArrayList<Game>();
            List<Game> games = getMyAllGuildGameList();
            for (int i = 0; i < list.size(); i++) {
                int id = list.get(i);
                for (int j = 0; j < games.size(); j++) {
                    Game g = games.get(j);
                    if (g.gameID == id) {
                        needSaves.add(g);
                    }
                }
            }
            ((GuildManager) ManagerProxy.getManager(GuildService.class)).saveMyGuildGames(needSaves);
        }
        if (callback != null) {
            callback.onResult(ret, response.header.message, list);
        }
    }

    /**
     * On success, copies URL, description and custom-URL flag from the reply onto the first local
     * game with that id, then saves the whole list.
     */
    private void onGuildModifyGameUrl(byte[] data, ResultCallback callback) {
        ModifyGameUrlResponse response = parseRespData(ModifyGameUrlResponse.class, data, callback);
        if (response != null) {
            int ret = response.header.code;
            Log.i(className, "onGuildModifyGameUrl " + ret);
            if (ret == 0) {
                List<Game> games = getMyAllGuildGameList();
                if (games != null) {
                    for (Game g : games) {
                        if (g.gameID == response.gameId) {
                            g.gameUrl = response.gameUrl;
                            g.gameDesc = response.gameDesc;
                            g.useCustomUrl = response.useCustomUrl;
                            Log.d(className, "change local data useCustomUrl = " + g.useCustomUrl);
                            break;
                        }
                    }
                    ((GuildManager) ManagerProxy.getManager(GuildService.class)).saveMyGuildGames(games);
                }
            }
            if (callback != null) {
                callback.onResult(ret, response.header.message);
            }
        }
    }

    private void onGetDownloadUrl(byte[] data, ResultCallback callback) {
        GetDownloadUrlResponse response = parseRespData(GetDownloadUrlResponse.class, data, callback);
        if (response != null) {
            Log.i(className, "onGetDownloadUrl " + response.header.code);

            // On failure the URL is an empty string, while extraD is passed through regardless of
            // the code.
            String url = "";
            if (response.header.code == 0) {
                url = response.url;
            }
            if (callback != null) {
                callback.onResult(response.header.code, response.header.message, url, response.extraD);
            }
        }
    }

    /**
     * On code 0 with a non-null game array, converts and logs each proto, then saves the resulting
     * list through GuildManager.
     */
    private void onGetGuildGameList(byte[] data, ResultCallback callback) {
        GetGuildGameListResponse response = parseRespData(GetGuildGameListResponse.class, data, callback);
        if (response != null) {
            Log.i(className, "onGetGuildGameList " + response.header.code);
            if (response.header.code == 0) {
                if (response.games != null) {
                    List<Game> newGames = new ArrayList<Game>();
                    for (GameInfoProto game : response.games) {
                        Game g = new Game(game);
                        Log.d(className, g.toString());

                        newGames.add(g);
                    }
                    ((GuildManager) ManagerProxy.getManager(GuildService.class)).saveMyGuildGames(newGames);
                }
            }
        }
    }

    /**
     * Converts the guild protos only on code 0; otherwise the callback receives null in place of a
     * list.
     */
    private void onGameGuildList(byte[] data, ResultCallback callback) {
        GameGuildListResponse response = parseRespData(GameGuildListResponse.class, data, callback);
        if (response != null) {
            Log.i(className, "game onGameGuildList " + response.header.code);

            List<GuildBaseInfo> guilds = null;
            if (response.header.code == 0) {
                guilds = new ArrayList<GuildBaseInfo>();
                for (GuildBaseInfoProto g : response.items) {
                    guilds.add(new GuildBaseInfo(g));
                }
            }
            if (callback != null) {
                callback.onResult(response.header.code, response.header.message, guilds);
            }
        }
    }

    /**
     * Like onGuildModifyGameUrl, but updates only the custom-URL flag of the matching local game
     * before saving.
     */
    private void onSetUseCustomUrl(byte[] data, ResultCallback callback) {
        SetUseCustomUrlResponse response = parseRespData(SetUseCustomUrlResponse.class, data, callback);
        if (response != null) {
            Log.i(className, "game onSetUseCustomUrl " + response.header.code);
            if (response.header.code == 0) {
                List<Game> games = getMyAllGuildGameList();
                if (games != null) {
                    for (Game g : games) {
                        if (g.gameID == response.gameId) {
                            g.useCustomUrl = response.useCustomUrl;
                            Log.d(className, "change local data useCustomUrl = " + g.useCustomUrl);
                            break;
                        }
                    }
                    ((GuildManager) ManagerProxy.getManager(GuildService.class)).saveMyGuildGames(games);
                }
            }
            if (callback != null) {
                callback.onResult(response.header.code, response.header.message);
            }
        }
    }

    /**
     * Stores the list in the cache only when the code is 0 and at least one download came back.
     * Otherwise the stored list is left as it was and the callback gets an empty list.
     */
    private void onGetMemberDownloadList(byte[] data, ResultCallback callback) {
        GetMemberDownloadListResponse response = parseRespData(GetMemberDownloadListResponse.class, data, callback);
        if (response != null) {
            Log.i(className, "onGetMemberDownloadList " + response.header.code);
            List<GuildMemberGameDownloadInfo> list = new ArrayList<GuildMemberGameDownloadInfo>();
            if (response.header.code == 0 && response.downloads != null && response.downloads.length > 0) {
                for (int i = 0; i < response.downloads.length; i++) {
                    list.add(new GuildMemberGameDownloadInfo(response.downloads[i]));
                }
                cache.saveMemberDownloadList(list);
            }
            if (callback != null) {
                callback.onResult(response.header.code, response.header.message, list);
            }
        }
    }
}
