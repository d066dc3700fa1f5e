/*
 * Manages the game feature for the current account. It keeps a cache of local, matched, top and
 * home-tab games, sends requests through a GameListHandler and routes each response ID back to it.
 * Opening the database loads the cache, scans installed apps, watches package changes, schedules a
 * config fetch and starts a TopTaskScanner thread. Closing the database or calling uninit undoes
 * this through cleanup. Launching, downloads and float-voice settings are served from the cache,
 * the package manager, per-account preferences and GameDownloadManager3. Timed work is posted to
 * one main-thread handler, which cleanup clears.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.game.BaseGame;
import com.rennonix.ga.model.game.CFGameInfo;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.game.GameDetailInfo;
import com.rennonix.ga.model.game.LocalGame;
import com.rennonix.ga.model.game.MatchedGame;
import com.rennonix.ga.model.game.TopGame;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameManager extends DbManager implements GameService {
    static final String TAG = GameManager.class.getSimpleName();
    /**
     * Builds the outgoing game requests and parses their responses; onResp hands each response ID
     * back to the matching on-method here.
     */
    private GameListHandler                              gameRequester       = new GameListHandler(this);
    /**
     * Package-private so ConfigResultCallback and GameCircleJoinListener can write to it directly.
     */
    LocalGameCache                                       localGameCache      = new LocalGameCache(this);
    /**
     * In-memory copy of float-voice preferences keyed by account plus package.
     * getGameOpenFloatVoice fills it lazily, and setGameOpenFloatVoice drops the entry before
     * writing.
     */
    private Map<String, Boolean>                         floatVoiceConfig    = new HashMap<String, Boolean>();
    private Context                                      appContext;
    /**
     * Minimum gap in seconds between guild-play requests, compared against epoch seconds in
     * requestSearchGuildGamePlay.
     */
    int                                                  guildPlayMinInterval = 120;
    /**
     * Minimum gap in seconds between game-tab list requests, used by requestGameTabGetList.
     */
    int                                                  gameTabMinInterval = 180;
    /**
     * Bound to the main looper, so every task posted here runs on the main thread, including the
     * config fetch and the report and match tasks; cleanup removes everything still pending on it.
     */
    Handler                                              mainHandler         = new Handler(Looper.getMainLooper());
    /**
     * Compared with the time carried by a config-update notification; a different value schedules
     * a config fetch.
     */
    int                                                  lastConfigUpdateTime= 0;
    String                                               topApp              = "";
    /**
     * This and the match task below are created in onDbOpen and posted by
     * uploadAndMatchGameIfNeed; cleanup destroys them, and only uninit sets them to null.
     */
    private LocalGameUploader                            reportLocalGameTask = null;
    private MatchUserGameTask                            matchUserGameTask   = null;
    private TopTaskScanner                               scanThread;
    boolean                                              isInUse             = false;
    boolean                                              hasLocalGames       = false;
    /**
     * Registered with EventCenter in init, so join and quit events reach the local cache.
     */
    IGameCircleEvent.IGameCircleJoinStatusChangeEvent    joinStatusListener  = new GameCircleJoinListener(this);
    /**
     * A single instance is kept so removeCallbacks can find a pending post of it and cancel it
     * before a new one is scheduled.
     */
    private Runnable configUpdateTask = new ConfigUpdateTask(this);

    public GameManager(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    protected Integer[] responseCmd() {
        // onResp has a case for each of these thirteen values and ignores any other ID.
        return new Integer[] { 79, 83, 93, 95, 139, 29, 166, 167, 201, 320, 490, 491, 322 };
    }

    @Override
    protected void onSync(int fType, List<SyncItem> items) {
        super.onSync(fType, items);
        Log.d(className, "onSync cmd = " + fType);
    }

    @Override
    public void init() {
        super.init();
        Log.i(className, "use %b, has %b", isInUse, hasLocalGames);
        // Registers the join-status listener with this manager as its source, after the base class
        // has initialized.
        EventCenter.addHandlerWithSource(this, joinStatusListener);
    }

    @Override
    public void onMemoryLow() {

    }

    /**
     * Runs start-up in order. The cache is loaded from the database first. The report and match
     * tasks are created before the scan starts, because the scan's completion callback posts them
     * through uploadAndMatchGameIfNeed.
     */
    @Override
    public void onDbOpen() {
        super.onDbOpen();
        Log.v(TAG, "onDbOpen");
        localGameCache.loadLocalGameMap();
        localGameCache.loadMatchedGames();
        localGameCache.loadUpdateTimestamp();
        localGameCache.loadFgLists();
        reportLocalGameTask = new LocalGameUploader(this);
        matchUserGameTask = new MatchUserGameTask(this);

        // UploadCallback2 calls uploadAndMatchGameIfNeed once the scan reports completion.
        new LocalGameScanner(this, appContext, new UploadCallback2(this)).execute();
        watchLocalPackage();

        // Schedules a config fetch two seconds from now on the main handler.
        projectUpdateGameConfigIfNeed();

        // Any earlier scanner is quit and replaced first; the started flag guards against calling
        // start twice on the same thread.
        newTopTaskScanTask();
        if (!scanThread.started) {
            scanThread.start();
        } else {
            Log.w(TAG, "scan thread start call twice.");
        }
    }

    private void newTopTaskScanTask() {
        // Quits the old scanner before its reference is overwritten, so reopening the database
        // does not leave a second scan thread running.
        if (scanThread != null) {
            quitTopScanTask();
        }
        scanThread = new TopTaskScanner(this, "game_scan_thread", appContext);
    }

    private void projectUpdateGameConfigIfNeed() {
        // Removing the pending post first collapses calls within the two-second window into one
        // fetch. For example, two calls 500 ms apart give a single run 2000 ms after the second
        // one.
        mainHandler.removeCallbacks(configUpdateTask);
        mainHandler.postDelayed(configUpdateTask, 2000);
    }

    /**
     * When a report is due, or none was stored yet, it saves the current time as last_report_time
     * in the game_<uid> preferences and posts both tasks at once. Otherwise both are posted after
     * the remaining milliseconds. The time is saved when the tasks are posted, not when they
     * finish.
     */
    final void uploadAndMatchGameIfNeed() {
        long nextReportTime = getNextAutoReportTime();
        if (nextReportTime == 0) {
            ResourceHelper.getPreferencesProxy(String.format("game_%s", ManagerProxy.getManager(AccountService.class).getMyUid())).putLong("last_report_time", System.currentTimeMillis());
            Log.d(TAG, "upload local game. size=" + localGameCache.getLocalGames().size());
            mainHandler.post(reportLocalGameTask);
            mainHandler.post(matchUserGameTask);
        } else {
            Log.i(TAG, "will report local game after " + nextReportTime);
            mainHandler.postDelayed(reportLocalGameTask, nextReportTime);
            mainHandler.postDelayed(matchUserGameTask, nextReportTime);
        }
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        Log.v(TAG, "onDbClose");
        cleanup();
    }

    /**
     * Keeps the receiver from being registered twice or unregistered while not registered;
     * Android's unregisterReceiver throws IllegalArgumentException for an unregistered receiver.
     */
    private boolean packageReceiverRegistered = false;

    private void watchLocalPackage() {
        if (appContext != null && !packageReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of the actions above.
            intentFilter.addDataScheme("package");
            appContext.registerReceiver(packageReceiver, intentFilter);
            packageReceiverRegistered = true;
        }
    }

    /**
     * Only packages in the local cache are reported; others are ignored. The game is marked
     * uninstalled and dropped from the local and matched lists, then uploaded alone so the server
     * learns of the removal.
     */
    final void reportRemoveGame(String packageName) {
        LocalGame localGame = localGameCache.getLocalGame(packageName);
        if (localGame != null) {
            localGame.uninstalled = true;
            localGameCache.removeLocalGame(packageName);
            localGameCache.removeMatchedGame(localGame.gamePackage);
            List<LocalGame> games = new ArrayList<LocalGame>();
            games.add(localGame);
            Log.d(TAG, "report remove game :" + localGame.gamePackage);
            uploadLocalGame(games, null);
        }
    }

    /**
     * Receives the package broadcasts registered in watchLocalPackage.
     */
    private BroadcastReceiver   packageReceiver     = new PackageChangeReceiver(this);

    /**
     * Gets null for non-game or unresolvable packages and then does nothing. A game is cached,
     * then sent both as a local-game upload and as a match request.
     */
    final void reportNewInstallGame(String packageName) {
        LocalGame localGame = getNewInstalledGameByPackageName(packageName);
        if (localGame != null) {
            localGameCache.putLocalGame(localGame);
            List<LocalGame> localGames = new ArrayList<LocalGame>();
            localGames.add(localGame);
            Log.d(TAG, "report new install game :" + localGame.gamePackage);
            uploadLocalGame(localGames, null);
            matchUserGame(localGames, null);
        }
    }

    /**
     * Returns null when isGamePackage rejects the package or when the package cannot be found, for
     * example if it is gone again by the time the broadcast is handled; that exception is printed,
     * not thrown.
     */
    private LocalGame getNewInstalledGameByPackageName(String pkgName) {
        LocalGame localGame = null;

        int filterFlags = PackageManager.GET_SIGNATURES;
        PackageInfo pm = null;

        try {
            pm = appContext.getPackageManager().getPackageInfo(pkgName, filterFlags);

            if (isGamePackage(pm)) {
                localGame = getLocalGameFromPackageInfo(pm);

            } else {
                Log.d(TAG, "success get pkg info, but it may be not a game. skip report.");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localGame;
    }

    @Override
    public void ignoreGameProcess() {
        // Dereferences scanThread directly, so it needs onDbOpen to have created the scanner.
        scanThread.ignoreTopProcess();
    }

    /**
     * Runs the same cleanup as onDbClose, then drops both task references before the base class
     * uninitializes.
     */
    @TargetApi(18)
    @Override
    public void uninit() {
        cleanup();
        reportLocalGameTask = null;
        matchUserGameTask = null;
        super.uninit();
    }

    /**
     * Cancels the pending config fetch and destroys the report and match tasks. It then clears
     * every callback and message on the main handler, which also removes any delayed report or
     * match posts; the cache is emptied last.
     */
    private void cleanup() {
        unwatchLocalPackage();
        quitTopScanTask();

        mainHandler.removeCallbacks(configUpdateTask);
        if(reportLocalGameTask != null) {

            reportLocalGameTask.destroy();
        }

        if(matchUserGameTask != null) {
            matchUserGameTask.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
        cancelAllPost();
        localGameCache.clearCache();
    }

    @SuppressLint("NewApi")
    private void quitTopScanTask() {
        if (scanThread == null) {
            Log.v(TAG, "wtf, tst is null.");
            return;
        }

        // The version check keeps quitSafely, added in API 18, off older devices, which use quit
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            scanThread.quitSafely();
        } else {
            scanThread.quit();
        }
    }

    private void unwatchLocalPackage() {
        if (appContext != null && packageReceiverRegistered) {
            appContext.unregisterReceiver(packageReceiver);
            packageReceiverRegistered = false;
        }
    }

    @Override
    public void queryHotGames(ResultCallback callback) {
        gameRequester.getHotGames(callback);
    }

    @Override
    public void searchGameAreaAndGameCircle(String name, ResultCallback callback) {
        gameRequester.getGameDetail(name, callback);
    }

    @Override
    public void requestSearchGuildGamePlay(ResultCallback callback) {
        // The cache's current-page value holds the last request time in epoch seconds. For
        // example, with 1000 stored, a call at 1100 gives a gap of 100, not above 120, so nothing
        // is sent; at 1121 the gap is 121 and the request goes out. The new time is saved before
        // sending.
        int prePage = localGameCache.getCurrentPage();
        int curPage = (int) (System.currentTimeMillis() / 1000);
        if (curPage - prePage > guildPlayMinInterval) {
            Log.i(className, "requestSearchGuildGamePlay  ");
            localGameCache.setCurrentPage(curPage);
            gameRequester.getGameTabList(callback);
        } else {
            Log.i(className, "do not request too often");
        }
    }

    @Override
    public void searchGame(String keyword, boolean reset, ResultCallback callback) {
        gameRequester.searchGames(keyword, reset, callback);
    }

    @Override
    public List<LocalGame> getLocalGames() {
        return localGameCache.getLocalGames();
    }

    @Override
    public List<MatchedGame> getMatchedGames() {
        return localGameCache.getMatchedGames();
    }

    @Override
    public void requestUserGames(String uid, ResultCallback callback) {
        gameRequester.getGameInfo(uid, callback);
    }

    /**
     * reportRemoveGame and reportNewInstallGame call this with a one-element list and no callback.
     */
    public void uploadLocalGame(List<LocalGame> localGameList, ResultCallback callback) {
        gameRequester.uploadLocalGames(localGameList, callback);
    }

    public void matchUserGame(List<LocalGame> localGameList, ResultCallback callback) {
        gameRequester.reportLocalGames(localGameList, callback);
    }

    public void downloadGame(int gameID, boolean isForce) {

    }

    public void queryFeaturedGames(ResultCallback callback) {
        gameRequester.getFeaturedGames(callback);
    }

    @Override
    public void installGame(int gameId) {
        // Every GameDownloadManager3 call in this class passes 1 as its second argument.
        ManagerProxy.getManager(GameDownloadManager3.class).installGame(gameId, 1);
    }

    public void installGame(String filePath) {

    }

    /**
     * A non-empty local package recorded for the matched game replaces the package name passed in;
     * otherwise the given name is launched as is.
     */
    @Override
    public void startGame(Context context, int gameId, String pkgName, ResultCallback callback) {

        MatchedGame matchedGame = localGameCache.getMatchedGameById(gameId);
        if(matchedGame != null && !StringUtils.isEmpty(matchedGame.localGamePackage)) {
            pkgName = matchedGame.localGamePackage;
        }
        startGame(context, pkgName, callback);
    }

    @Override
    public void startGame(Context context, String pkgName, ResultCallback callback) {
        // A null context ends the call without invoking the callback. The launch behavior is
        // reported before the intent lookup, so it is recorded even when the game is missing.
        Log.i(className, "startGame %s", pkgName);
        if (context == null) {
            Log.i(className, "start game failed for null context");
            return;
        }

        ManagerProxy.getManager(ActivityService.class).reportAppBehavior(AppBehavior.LAUNCH_GAME, null);
        // Null when the package has no launch intent, such as when it is not installed; the
        // callback then gets -600 with a failure message.
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent == null) {
            if (callback != null) {
                callback.onResult(-600, "打开失败，你尚未安装该游戏");
            }
            return;
        }
        // NEW_TASK lets the launch start from a non-activity context, such as the application
        // context that startGame(String, ResultCallback) passes in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Success is reported to the callback before startActivity runs.
        if (callback != null) {
            callback.onResult(0, "");
        }
        context.startActivity(intent);
    }

    /**
     * Routes each response ID to the GameListHandler parser for the request that produced it; IDs
     * without a case are dropped.
     */
    @Override
    protected void onResp(int respID, byte[] header, byte[] body, ResultCallback callback) {
        switch (respID) {
        case 83:
            gameRequester.onGetHotGames(respID, body, callback);
            break;
        case 93:
            gameRequester.onSearchGames(respID, body, callback);
            break;
        case 79:
            gameRequester.onUploadLocalGames(respID, body, callback);
            break;
        case 139:
            gameRequester.onGetMatchedGames(respID, body, callback);
            break;
        case 29:
            gameRequester.onGetUserGames(respID, body, callback);
            break;
        case 95:
            gameRequester.onGetFeaturedGames(respID, body, callback);
            break;
        case 166:
            gameRequester.onGetGameConfig(respID, body, callback);
            break;
        case 167:
            gameRequester.onGetGroupedGames(respID, body, callback);
            break;
        case 201:
            gameRequester.onReportStartDownload(respID, body, callback);
            break;
        case 320:
            gameRequester.onGetTopGameList(respID, body, callback);
            break;
        case 490:
            gameRequester.onGetMainPage(respID, body, callback);
            break;
        case 491:
            gameRequester.onGetGameList(respID, body, callback);
            break;
        case 322:
            gameRequester.onGetGameTabList(respID, body, callback);
            break;
        }
    }

    /**
     * Only internal notification 6 is handled; it carries a config update time, and other IDs are
     * ignored.
     */
    @Override
    protected void onInternalNotify(int notifyID, byte[] body) {
        switch (notifyID) {
        case 6:
            onGameConfigUpdateTimeNotify(body);
            break;
        }
    }

    /**
     * A fetch is scheduled only when the notified time differs from lastConfigUpdateTime, and the
     * notified time is saved either way. A parse failure is printed and otherwise ignored.
     */
    private void onGameConfigUpdateTimeNotify(byte[] body) {
        try {
            ConfigUpdateNotify notify = ConfigUpdateNotify.parseFrom(body);
            Log.v(TAG, "g-cfg last update time is : " + notify.updateTime);
            if (lastConfigUpdateTime != notify.updateTime) {
                projectUpdateGameConfigIfNeed();
            }
            localGameCache.saveUpdateTimestamp(notify.updateTime);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the milliseconds until the next report is due, or 0 when it is due now or no time is
     * stored. For example, a report 10 hours ago gives 86,400,000 - 36,000,000 = 50,400,000 ms;
     * one 30 hours ago gives a negative gap, returned as 0.
     */
    private long getNextAutoReportTime() {
        // local games are reported at most once a day
        long REPORT_INTERVAL = 3600 * 24 * 1000;
        long timeGap = 0;
        long lastTime = ResourceHelper.getPreferencesProxy(String.format("game_%s", ManagerProxy.getManager(AccountService.class).getMyUid())).getLong("last_report_time", 0);
        if (lastTime > 0) {
            timeGap = REPORT_INTERVAL - (System.currentTimeMillis() - lastTime);
        }
        if (timeGap <= 0)
            return 0;
        return timeGap;
    }

    /**
     * Fills only the display label and package name; other LocalGame fields keep their defaults.
     */
    final LocalGame getLocalGameFromPackageInfo(PackageInfo pm) {
        LocalGame localGame = new LocalGame();
        localGame.gameName = appContext.getPackageManager()
                .getApplicationLabel(pm.applicationInfo)
                .toString();
        localGame.gamePackage = pm.packageName;
        return localGame;
    }

    public boolean isMatchedGamePackage(String packageName) {
        // Blank names are rejected before the matched-game lookup.
        return !StringUtils.isBlank(packageName) && localGameCache.getMatchedGameByPackage(packageName) != null;
    }

    public boolean isGamePackage(PackageInfo pkg) {
        return InstalledAppFilter.isGamePackage(pkg, 60L);
    }

    @Override
    public boolean shouldShowFloatWindow() {
        // False before onDbOpen creates a scanner; true only when the scanner reports a game on
        // top and isTopIgnored is false.
        if (scanThread != null && scanThread.isGameOnTop() && !scanThread.isTopIgnored()) {
            return true;
        }
        return false;
    }

    @Override
    public void setGameOpenFloatVoice(String gamePackage, boolean mode) {
        // Dropping the cached entry before writing makes the next getGameOpenFloatVoice read the
        // new preference.
        floatVoiceConfig.remove(getAccountGamePkg(gamePackage));
        ResourceHelper.getPreferencesProxy("userconfig").putBoolean(getAccountGamePkg(gamePackage), mode);
    }

    private String getAccountGamePkg(String gamePackage) {
        // The key is the account, an underscore, then the package, so each account has its own
        // setting per game; for example, account a1 and package p give a1_p.
        return ManagerProxy.getManager(AccountService.class).getMyAccount() + "_" + gamePackage;
    }

    @Override
    public boolean getGameOpenFloatVoice(String gamePackage) {
        String key = getAccountGamePkg(gamePackage);
        Boolean mode = floatVoiceConfig.get(key);
        if (mode == null) {
            // Defaults to true when nothing is stored, and the value is cached so later reads skip
            // preferences.
            mode = ResourceHelper.getPreferencesProxy("userconfig").getBoolean(key, true);
            floatVoiceConfig.put(key, mode);
        }
        return mode;
    }

    public void requestGameConfig(ResultCallback callback) {
        // Called by ConfigUpdateTask, whose ConfigResultCallback stores the result.
        gameRequester.getGameConfig(callback);
    }

    @Override
    public Map<Integer, List<Game>> getGuildPlayingGame() {
        return localGameCache.getGuildPlayingGames();
    }

    @Override
    public void requestGuildPlayingGame(ResultCallback callback) {
        gameRequester.getGuildPlayingGames(callback);
    }

    @Override
    public boolean haveReportGame() {
        // True once uploadAndMatchGameIfNeed has stored a report time for the current uid.
        return ResourceHelper.getPreferencesProxy(String.format("game_%s", ManagerProxy.getManager(AccountService.class).getMyUid())).getLong("last_report_time", 0) > 0;
    }

    @Override
    public void reportStartGameDownload(int gameId, ResultCallback callback) {
        gameRequester.reportStartDownload(gameId, callback);
    }

    @Override
    public String getTopApp() {
        synchronized (topApp) {
            // Maps a null value to an empty string.
            return topApp == null ? "" : topApp;
        }
    }

    @Override
    public TopGame getTopGame(int pid) {
        return localGameCache.getTopGame(pid);
    }

    @Override
    public TopGame getHotTopGame(int pid) {
        return localGameCache.getSecondaryTopGame(pid);
    }

    @Override
    public void saveSyncTopGame(List<TopGame> syncTopGameList) {
        Log.i(className, "saveSyncTopGame " + syncTopGameList.size());
        localGameCache.addTopGames(syncTopGameList);
    }

    /**
     * Tries the home-tab lists through GameService, then the top-game list, by ID. A hit without a
     * package is replaced by the matched game for that ID, which may be null. A result that is
     * still null falls back to the matched game as well.
     */
    private BaseGame getGameById(int gameId) {
        BaseGame game = ManagerProxy.getManager(GameService.class).getHomeTabGame(gameId);
        if (game == null) {
            game = getTopGame(gameId);
        }

        if (game != null && TextUtils.isEmpty(game.getPackage())) {
            game = localGameCache.getMatchedGameById(gameId);
        }

        if (game == null) {
            game = localGameCache.getMatchedGameById(gameId);
            Log.i(className, "find match game ", game);
        }

        return game;
    }

    @Override
    public boolean isGameInstalled(int gameId) {
        return ManagerProxy.getManager(GameDownloadManager3.class).isGameInstalled(gameId , 1);
    }

    @Override
    public boolean isGameDownloaded(int gameId) {
        return ManagerProxy.getManager(GameDownloadManager3.class).isGameDownloaded(gameId , 1);
    }

    @Override
    public void pauseDownloadGame(int gameId) {
        ManagerProxy.getManager(GameDownloadManager3.class).pauseDownloadGame(gameId , 1);
    }

    @Override
    public boolean isGameDownloading(int gameId) {
        return ManagerProxy.getManager(GameDownloadManager3.class).isGameDownloading(gameId , 1);
    }

    @Override
    public boolean isGameDownloadInterrupt(int gameId) {
        return ManagerProxy.getManager(GameDownloadManager3.class).isGameDownloadInterrupt(gameId , 1);
    }

    @Override
    public void startGame(String pkgName, ResultCallback callback) {
        startGame(appContext, pkgName, callback);
    }

    @Override
    public void startGame(int gameId, ResultCallback callback) {
        BaseGame game = getGameById(gameId);
        if(game != null) {
            startGame(game.getPackage(), callback);
        } else {
            // A missing game is only logged, and the callback is not invoked.
            Log.w(className, "%d game not exist", gameId);
        }
    }

    public void cancelDownloadGame(int gameId) {
        ManagerProxy.getManager(GameDownloadManager3.class).cancelDownloadGame(gameId , 1);
    }

    public void downloadGame(int gameID) {
        // Same as downloadGame(int, ResultCallback) with no callback.
        downloadGame(gameID, null);
    }

    public void downloadGame(int gameID, ResultCallback callback) {
        ManagerProxy.getManager(GameDownloadManager3.class).downloadGame(gameID, 1, callback);
    }

    @Override
    public void requestTopGameList(ResultCallback callback) {
        // Page keeps whatever value getProtoReq gives it; requestHotTopGameList sends the same
        // command with page 1.
        PageRequest req = getProtoReq(PageRequest.class);
        sendRequest(320, req, callback);
    }

    @Override
    public List<TopGame> getTopGameList() {
        return localGameCache.getTopGames();
    }

    @Override
    public float getGameDownloadProgress(int gameId) {
        return ManagerProxy.getManager(GameDownloadManager3.class).getGameDownloadProgress(gameId , 1);
    }

    @Override
    public List<GameDetailInfo> getBestGameList() {
        return localGameCache.getBestGames();
    }

    @Override
    public List<GameDetailInfo> getNewGameList() {
        return localGameCache.getNewGames();
    }

    @Override
    public CFGameInfo getCFGameInfo() {
        return localGameCache.getCfGameInfo();
    }

    @Override
    public List<GameDetailInfo> getHotGameList() {
        return localGameCache.getHotGames();
    }

    @Override
    public List<Game> getSearchGuildPlayingGameList() {
        return localGameCache.getFeaturedGames();
    }

    @Override
    public void requestHotTopGameList(ResultCallback callback) {
        PageRequest req = getProtoReq(PageRequest.class);
        // Page 1 is the only difference from requestTopGameList's request; both responses reach
        // onGetTopGameList.
        req.page = 1;
        sendRequest(320, req, callback);
    }

    @Override
    public List<TopGame> getHotTopGameList() {
        return localGameCache.getSecondaryTopGames();
    }

    /**
     * For each circle ID, sets the follow flag and moves followedNum by one in the best, new and
     * hot lists, then writes back only the lists that changed. For example, circleIds {7} with
     * followStatus true turns an entry with circleId 7 and followedNum 10 into a followed entry
     * with 11. Null circleIds returns at once.
     */
    @Override
    public void updateHomeTabGameListCache(int[] circleIds, int[] guildIds, boolean followStatus) {
        if(circleIds == null) {
            return;
        }

        boolean isBestGameChange = false, isNewGameChange = false, isHotTopGameChange = false;
        List<GameDetailInfo> bestGames = getBestGameList();
        List<GameDetailInfo> newGames = getNewGameList();
        List<GameDetailInfo> hotTopGames = getHotGameList();
        for (int j = 0; j < circleIds.length; j++) {
            // This loop updates every best-game entry with the circle ID, while the new and hot
            // loops below stop at their first match.
            for (int i = 0; i < bestGames.size(); i++) {
                GameDetailInfo gameInfo = bestGames.get(i);
                if (gameInfo.circleId == circleIds[j]) {
                    isBestGameChange = true;
                    gameInfo.isFollowed = followStatus;
                    if (followStatus) {
                        gameInfo.followedNum += 1;
                    } else {
                        gameInfo.followedNum -= 1;
                    }
                    bestGames.set(i, gameInfo);
                }
            }
            for (int i = 0; i < newGames.size(); i++) {
                GameDetailInfo gameInfo = newGames.get(i);
                if (gameInfo.circleId == circleIds[j]) {
                    isNewGameChange = true;
                    gameInfo.isFollowed = followStatus;
                    if (followStatus) {
                        gameInfo.followedNum += 1;
                    } else {
                        gameInfo.followedNum -= 1;
                    }
                    newGames.set(i, gameInfo);
                    break;
                }
            }
            for (int i = 0; i < hotTopGames.size(); i++) {
                GameDetailInfo gameInfo = hotTopGames.get(i);
                if (gameInfo.circleId == circleIds[j]) {
                    isHotTopGameChange = true;
                    gameInfo.isFollowed = followStatus;
                    if (followStatus) {
                        gameInfo.followedNum += 1;
                    } else {
                        gameInfo.followedNum -= 1;
                    }
                    hotTopGames.set(i, gameInfo);
                    break;
                }
            }
        }
        Log.d(className, "circle id " + circleIds + "isBestGameChange" + isBestGameChange + " isNewGameChange " + isNewGameChange + " isHotTopGameChange " + isHotTopGameChange);
        if (isBestGameChange) {
            localGameCache.setBestGames(bestGames);
        }
        if (isNewGameChange) {
            localGameCache.setNewGames(newGames);
        }
        if (isHotTopGameChange) {
            localGameCache.setHotGames(hotTopGames);
        }
    }

    @Override
    public BaseGame getHomeTabGame(int gameId) {
        for (GameDetailInfo game : getBestGameList()) {
            if(game.gameId == gameId) {
                return game;
            }
        }

        for (GameDetailInfo game : getNewGameList()) {
            if(game.gameId == gameId) {
                return game;
            }
        }

        for (GameDetailInfo game : getHotGameList()) {
            if(game.gameId == gameId) {
                return game;
            }
        }

        return null;
    }

    @Override
    public void requestGameTabGetList(ResultCallback callback) {
        // The cache's total-pages value holds the last request time in epoch seconds. It is saved
        // before sending, so repeat calls within 180 seconds are skipped. It is reset to 0 when
        // sendRequest returns a negative result, so the next call is not throttled.
        int prePage = localGameCache.getTotalPages();
        int curPage = (int) (System.currentTimeMillis() / 1000);
        if (curPage - prePage > gameTabMinInterval) {
            Log.i(className, "requestGameTabGetList  ");
            localGameCache.setTotalPages(curPage);
            GameTabListRequest req = getProtoReq(GameTabListRequest.class);
            int result = sendRequest(322, req, callback);
            if(result < 0) {
                localGameCache.setTotalPages(0);
            }
        } else {
            Log.i(className, "requestGameTabGetList do not request too often");
        }
    }
}
