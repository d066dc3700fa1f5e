/*
 * Keeps operational and promotional configuration pushed by the server, such as banners, featured
 * games, guild and discover activities, splash screen, mall entry, welfare red point and
 * downloadable client files, and sends report requests. Sync pushes enter through onSync, which
 * routes each type to a handler. Each handler parses the first item, or every item for client
 * files, and then writes either to the shared ConfigCacheManager or to the "userconfig"
 * preferences. Most handlers then notify EventCenter listeners so the UI can re-read the values
 * through the getters. Report requests go out through sendRequest, and their responses come back
 * through onResp.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ResourceHelper.PreferencesProxy;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.GuildActivityModel;
import com.rennonix.ga.model.game.OperationGame;
import com.rennonix.ga.model.gamecircle.ActivityBannerInfo;
import com.rennonix.ga.service.app.history.IVersionChangeEvent;
import com.rennonix.ga.service.mutualbiz.IActivityEvent;
import com.rennonix.ga.service.mutualbiz.IDiscoverActivityEvent;
import com.rennonix.ga.service.mutualbiz.IGuildActivityEvent;
import com.rennonix.ga.service.mutualbiz.IOperationGameEvent;
import com.rennonix.ga.service.mutualbiz.ITTMallEvent;
import com.rennonix.ga.service.mutualbiz.IWelfareRedPointEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The manager is registered as an ActivityService, and the base class routes commands and sync
 * types to it from the lists returned by responseCmd and syncCmd.
 */
public class OperationActivityManager extends BaseManager implements ActivityService {
    /**
     * This in-memory and persisted cache holds banners, operation games, guild activities, client
     * file records, URI configs and per-behavior report timestamps; uninit clears it.
     */
    ConfigCacheManager activityCache = new ConfigCacheManager(this);
    /**
     * Starts as a default title; onMallSync sets it to null, and getTTMallTitle reloads it from
     * preferences on every call.
     */
    private String mallTitle = "红钻闪电购";
    /**
     * Loaded lazily by getTTMallSubTitle and reset to null by onMallSync so the next read picks up
     * the new value.
     */
    private String mallSubTitle;
    private IVersionChangeEvent versionChangeListener = new VersionChangeListener(this);

    public OperationActivityManager() {
        super();
    }

    @Override
    protected Integer[] responseCmd() {
        // Every id here must have a matching case in onResp; all three do, and any other id falls
        // through to the default branch and does nothing.
        Integer[] rspList = new Integer[3];
        rspList[0] = Integer.valueOf(162);
        rspList[1] = Integer.valueOf(173);
        rspList[2] = Integer.valueOf(175);
        return rspList;
    }

    @Override
    protected Integer[] syncCmd() {
        // Each of these eight sync types has a case in onSync; a type added here without a case
        // would be received and silently dropped.
        Integer[] syncList = new Integer[8];
        syncList[0] = Integer.valueOf(105);
        syncList[1] = Integer.valueOf(27);
        syncList[2] = Integer.valueOf(106);
        syncList[3] = Integer.valueOf(107);
        syncList[4] = Integer.valueOf(108);
        syncList[5] = Integer.valueOf(110);
        syncList[6] = Integer.valueOf(250);
        syncList[7] = Integer.valueOf(301);
        return syncList;
    }

    @Override
    public void init() {
        super.init();
        // The listener is registered with this manager as its source, so it takes effect only
        // after super.init().
        EventCenter.addHandlerWithSource(this, this.versionChangeListener);
    }

    @Override
    public void uninit() {
        super.uninit();
        this.activityCache.clearCaches();
    }

    @Override
    protected void onResp(int cmd, byte[] req, byte[] resp, ResultCallback callback) {
        // The base class handles the response first, and then the command id picks which parser
        // turns the payload into a callback result.
        super.onResp(cmd, req, resp, callback);
        switch (cmd) {
            case 162:
                onAppReport(resp, callback);
                return;
            case 173:
                onAppBehaviorReport(resp, callback);
                return;
            case 175:
                // Case 175 falls through to default, which only returns, so the effect is the same
                // as an explicit return.
                onReportSyncRead(resp, callback);
            default:
                return;
        }
    }

    /**
     * When the header is missing the callback gets error code -100003 with an empty message;
     * otherwise it gets the server's code and message unchanged.
     */
    private void onReportSyncRead(byte[] resp, ResultCallback callback) {
        SyncReadResponse response = parseRespData(SyncReadResponse.class, resp, callback);
        if (response == null) {
            return;
        }
        if (response.header == null) {
            Log.e(this.className, "cmd %d invalid base resp", Integer.valueOf(175));
            if (callback != null) {
                callback.onResult(-100003, "");
            }
        } else if (callback != null) {
            callback.onResult(response.header.code, response.header.message);
        }
    }

    private void onAppReport(byte[] resp, ResultCallback callback) {
        ResponseEnvelope response = parseRespData(ResponseEnvelope.class, resp, callback);
        if (response != null && callback != null) {
            // The callback receives a third argument, the response payload, in addition to the
            // code and message.
            Log.d(this.className, "on app report ret:" + response.header.code + ",errMsg:" + response.header.message + ",msg:" + response.payload);
            callback.onResult(response.header.code, response.header.message, response.payload);
        }
    }

    @Override
    public void report(ReportBizType bizType, ReportReason reason, String content, ResultCallback callback) {
        Log.d(this.className, "report biz; " + bizType.getValue() + ", type: " + reason.getValue() + ", content: " + content);
        // The request reuses the pageIndex, pageSize and keyword fields to carry the biz type
        // value, the reason value and the content.
        SearchPageRequest req = getProtoReq(SearchPageRequest.class);
        req.pageIndex = bizType.getValue();
        req.pageSize = reason.getValue();
        // Null or blank content is sent as an empty string, so the keyword field is never null.
        req.keyword = StringUtils.isBlank(content) ? "" : content;
        sendRequest(162, req, callback);
    }

    @Override
    public void reportAppBehavior(AppBehavior type, ResultCallback callback) {
        // The last report time is in server time because onAppBehaviorReport stores it that way; a
        // value of 0 or less means there has been no report yet.
        long lastReportTime = getReportTime(type);
        boolean isShouldReport = shouldReport(lastReportTime);
        Log.i(this.className, "report %s %b for last %d", type, Boolean.valueOf(isShouldReport), Long.valueOf(lastReportTime));
        // When nothing is sent the callback is never invoked, so callers must not wait for a
        // result on a throttled call.
        if (isShouldReport) {
            FileDataRequest req = getProtoReq(FileDataRequest.class);
            req.mode = type.getValue();
            req.name = "";
            sendRequest(173, req, callback);
        }
    }

    @Override
    public void reportSyncRead(int type, int key, ResultCallback callback) {
        // This overload also takes the callback, and when it yields null no request is sent.
        SyncReadRequest req = getProtoReq(SyncReadRequest.class, callback);
        if (req != null) {
            req.type = type;
            req.key = key;
            sendRequest(175, req, callback);
            Log.v(this.className, "cmd %d type %d key %d", Integer.valueOf(175), Integer.valueOf(type), Integer.valueOf(key));
        }
    }

    private void onAppBehaviorReport(byte[] resp, ResultCallback callback) {
        Log.d(this.className, "onAppBehaviorReport");
        AccountCountResponse accountCountResponse = parseRespData(AccountCountResponse.class, resp, callback);
        // The timestamp is saved and the callback is called only when the response parses and its
        // code is 0. The behavior comes from the response's count field, not from the request, so
        // a reply updates whichever behavior the server echoes.
        if (accountCountResponse != null && accountCountResponse.account.code == 0) {
            AppBehavior appBehavior = AppBehavior.valueOf(accountCountResponse.count);
            Log.d(this.className, "behavior = " + appBehavior);
            // This stored time is what reportAppBehavior passes to shouldReport on later calls.
            saveReportTime(appBehavior, convertCurrentTimeToSrvTime());
            if (callback != null) {
                callback.onResult(accountCountResponse.account.code, accountCountResponse.account.message, appBehavior);
            }
        }
    }

    @Override
    public void onMemoryLow() {
    }

    public void saveReportTime(AppBehavior type, long time) {
        this.activityCache.putTimestamp(type, time);
    }

    public long getReportTime(AppBehavior type) {
        return this.activityCache.getTimestamp(type);
    }

    // Report only if the last report was not made earlier on the same (server) day.
    private boolean shouldReport(long time) {
        // curTime is the milliseconds elapsed since midnight. Example: at 09:30, curTime is
        // 30*60000 + 9*3600000 = 34,200,000. If the last report was 10 hours ago, the elapsed time
        // is 36,000,000, which is larger, so the method reports; if it was 2 hours ago, the
        // elapsed time is 7,200,000, which is smaller, so it does not.
        boolean result = true;
        if (time <= 0) {
            return true;
        }
        long curSrvTime = convertCurrentTimeToSrvTime();
        long curTime = calculateTimeMillisFromZero(curSrvTime);
        if (curTime >= curSrvTime - time) {
            result = false;
        }
        return result;
    }

    private long convertCurrentTimeToSrvTime() {
        // The TimeService conversion keeps both stored and current times on the server clock, so
        // the day boundary does not move with device clock skew.
        return ManagerProxy.getManager(TimeService.class).convertLocalTimeToSrvTime(System.currentTimeMillis());
    }

    private long calculateTimeMillisFromZero(long curTime) {
        // The Calendar uses the device's default time zone to split the server-time instant into
        // hour and minute.
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeInMillis(curTime);
        int hour = cal.get(11);
        // Seconds and milliseconds are dropped, so the computed midnight can be up to a minute
        // later than the real one.
        return cal.get(12) * 60000 + hour * 3600000;
    }

    @Override
    protected void onSyncingBack(int type, List<SyncItem> syncList) {
        // Sync data that arrives while syncing is still in progress is handled exactly like a
        // completed sync.
        onSync(type, syncList);
    }

    @Override
    protected void onSync(int type, List<SyncItem> syncList) {
        super.onSync(type, syncList);
        switch (type) {
            case 27:
                onMallSync(syncList);
                return;
            case 105:
                onSyncConfigActivity(syncList);
                return;
            case 106:
                onSyncConfigOperationGame(syncList);
                return;
            case 107:
                onSyncConfigDiscoverActivity(syncList);
                return;
            case 108:
                onSyncConfigGuildActivity(syncList);
                return;
            case 110:
                onSyncConfigSplashScreenActivity(syncList);
                return;
            case 250:
                onSyncWelfareRedPoint(syncList);
                return;
            case 301:
                onSyncClientFile(syncList);
                return;
            default:
                return;
        }
    }

    private void onSyncWelfareRedPoint(List<SyncItem> syncList) {
        // Only the first sync item is read; an empty or null list leaves the stored flag
        // unchanged.
        if (syncList != null && syncList.size() > 0) {
            try {
                FlagMessage flagMessage = FlagMessage.parseFrom(syncList.get(0).data);
                Log.d(this.className, "welfareSync " + flagMessage.value);
                // The key includes the current uid, so each account keeps its own red-point state;
                // getWelfareRedPoint and setWelfareRedPointRead build the same key.
                ResourceHelper.getPreferencesProxy("userconfig").putBoolean(String.format("welfare_red_point_%d", new Object[]{Integer.valueOf(ManagerProxy.getManager(AccountService.class).getMyUid())}), flagMessage.value);
                EventCenter.notifyClients(IWelfareRedPointEvent.class, "update");
                // After the flag is stored, listeners and the discovery notification are
                // refreshed; a parse failure skips both.
                ManagerProxy.getManager(DiscoveryService.class).updateNotification();
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
    }

    private void onSyncConfigGuildActivity(List<SyncItem> items) {
        if (items != null && items.size() > 0) {
            try {
                Log.d(this.className, "onSyncConfigGuildActivity start");
                GuildActivityListPb guildActivityListPb = GuildActivityListPb.parseFrom(items.get(0).data);
                List<GuildActivityModel> guildActivities = new ArrayList();
                // A payload with no activities still replaces the cache with an empty list.
                if (guildActivityListPb != null && guildActivityListPb.guildActivities.length > 0) {
                    for (GuildActivityPb guildActivityPb : guildActivityListPb.guildActivities) {
                        guildActivities.add(new GuildActivityModel(guildActivityPb));
                    }
                }
                Log.d(this.className, "onSyncConfigGuildActivity guildActivity Size: " + guildActivities.size());
                this.activityCache.saveGuildActivities(guildActivities);
                // Clearing the chosen activity makes getGuildActivity pick again from the new list
                // instead of returning an outdated match.
                this.activityCache.setGuildActivity(null);
                EventCenter.notifyClients(IGuildActivityEvent.class, "updateGuildActivity");
            } catch (InvalidProtocolBufferNanoException e) {
                Log.e(this.className, "onSyncConfigGuildActivity e = " + e);
            }
        }
    }

    private void onSyncClientFile(List<SyncItem> items) {
        if (items != null && items.size() > 0) {
            try {
                GroupInfoDto preClientFile;
                // Every item is a separate file record, matched by name against the cached
                // records.
                for (SyncItem syncItem : items) {
                    ClientFilePb clientFilePb = ClientFilePb.parseFrom(syncItem.data);
                    Log.d(this.className, "onSyncClientFile name:" + clientFilePb.name + " md5: " + clientFilePb.md5 + " downloadUrl:" + clientFilePb.downloadUrl);
                    preClientFile = this.activityCache.getClientFiles().get(clientFilePb.name);
                    // A download starts only for a new name or when the md5 differs from the
                    // stored value; if the md5 is unchanged, neither the cache entry nor the file
                    // is touched.
                    if (preClientFile == null || !clientFilePb.md5.equals(preClientFile.value)) {
                        preClientFile = new GroupInfoDto(clientFilePb);
                        this.activityCache.putClientFile(preClientFile);
                        getClientFile(preClientFile);
                    }
                }
                // The records are persisted once after the loop; a parse exception ends the loop
                // before this call runs.
                this.activityCache.saveClientFiles();
            } catch (InvalidProtocolBufferNanoException e) {
                Log.e(this.className, "onSyncClientFile e = " + e);
            }
        }
    }

    final void getClientFile(GroupInfoDto item) {
        String cacheDirPath = AppConfig.getFileConfig().getAppCacheDirPath();
        // The name is joined directly to the directory path, so the directory path needs a
        // trailing separator; otherwise the result falls outside it and is rejected below.
        String fileName = cacheDirPath + item.name;
        // Names that resolve outside the cache directory are refused. Example: with dir "/data/c/"
        // and name "../x", the canonical target is "/data/x", which does not start with
        // "/data/c/".
        if (!isInsideDir(cacheDirPath, fileName)) {
            Log.e(this.className, "getClientFile invalid name: " + item.name);
            return;
        }
        // The URL comes from the record's extra field, and ConfigDownloadHandler receives both the
        // target path and the record.
        downloadFile(item.extra, fileName, 0, new ConfigDownloadHandler(this, fileName, item));
    }

    private static boolean isInsideDir(String dirPath, String filePath) {
        try {
            // A null or empty directory is treated as the working directory "." before
            // canonicalization.
            String base = new File(dirPath == null || dirPath.isEmpty() ? "." : dirPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            // A separator is appended to the base before comparing so that a sibling such as
            // "/data/c2" does not match the base "/data/c". A canonicalization failure returns
            // false, which rejects the path.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void onSyncConfigSplashScreenActivity(List<SyncItem> items) {
        if (items != null && items.size() > 0) {
            try {
                SplashScreenPb splashScreenPb = SplashScreenPb.parseFrom(items.get(0).data);
                PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("userconfig");
                int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
                if (splashScreenPb.info != null) {
                    Log.d(this.className, "onSyncConfigSplashScreenActivity screenId: " + splashScreenPb.info.index + " actionUrl: " + splashScreenPb.info.url + " screenUrl: " + splashScreenPb.info.title + " startTime: " + splashScreenPb.info.flags + " endTime: " + splashScreenPb.info.score + " continueTime: " + splashScreenPb.info.level);
                    // The DTO fields map to preference keys as follows: index to id, title to
                    // screen url, url to action url, flags to start time, score to end time and
                    // level to continue time.
                    ServerInfoDto dto = new ServerInfoDto(splashScreenPb);
                    // With autocommit off, the six per-uid values are written in a single commit.
                    preferences.setAutocommit(false);
                    preferences.putInt(String.format("splash_activity_id_%d", new Object[]{Integer.valueOf(myUid)}), dto.index);
                    preferences.putString(String.format("splash_activity_screen_url_%d", new Object[]{Integer.valueOf(myUid)}), dto.title);
                    preferences.putString(String.format("splash_activity_action_url_%d", new Object[]{Integer.valueOf(myUid)}), dto.url);
                    preferences.putInt(String.format("splash_activity_start_time_%d", new Object[]{Integer.valueOf(myUid)}), dto.flags);
                    preferences.putInt(String.format("splash_activity_end_time_%d", new Object[]{Integer.valueOf(myUid)}), dto.score);
                    preferences.putInt(String.format("splash_activity_continue_time_%d", new Object[]{Integer.valueOf(myUid)}), dto.level);
                    preferences.commit();
                    // This call is made for its side effect of starting the image download when
                    // the file is missing; the log line below calls it again just to print the
                    // path.
                    getSplashImg(dto.title);
                    Log.d(this.className, "onSyncConfigSplashScreenActivity getSplashImg: " + getSplashImg(dto.title));
                    return;
                }
                // If the payload has no info, the same six keys are reset to 0 or "" so the splash
                // is cleared for this account.
                preferences.setAutocommit(false);
                preferences.putInt(String.format("splash_activity_id_%d", new Object[]{Integer.valueOf(myUid)}), 0);
                preferences.putString(String.format("splash_activity_screen_url_%d", new Object[]{Integer.valueOf(myUid)}), "");
                preferences.putString(String.format("splash_activity_action_url_%d", new Object[]{Integer.valueOf(myUid)}), "");
                preferences.putInt(String.format("splash_activity_start_time_%d", new Object[]{Integer.valueOf(myUid)}), 0);
                preferences.putInt(String.format("splash_activity_end_time_%d", new Object[]{Integer.valueOf(myUid)}), 0);
                preferences.putInt(String.format("splash_activity_continue_time_%d", new Object[]{Integer.valueOf(myUid)}), 0);
                preferences.commit();
            } catch (InvalidProtocolBufferNanoException e) {
                Log.e(this.className, "onSyncConfigSplashScreenActivity e = " + e);
            }
        }
    }

    @Override
    public String getSplashImg(String url) {
        // An empty result from FileDownloader means the URL has no local path, and the caller gets
        // "".
        String localPath = FileDownloader.getLocalPath(url);
        if (StringUtils.isBlank(localPath)) {
            return "";
        }
        // A relative path is placed under the splash directory, with a "/" added if needed.
        // Example: "abc.png" with dir "/s" becomes "/s/abc.png".
        if (localPath.charAt(0) != '/') {
            String splashImgDirPath = AppConfig.getFileConfig().getSplashImgDirPath();
            if (!(splashImgDirPath == null || splashImgDirPath.endsWith("/"))) {
                splashImgDirPath = splashImgDirPath + "/";
            }
            localPath = splashImgDirPath + localPath;
        }
        if (FileUtils.isFileExist(localPath)) {
            Log.d(this.className, "file exists" + localPath);
        } else {
            AppConfig.getFileConfig().getSplashImgDirPath();
            // The download runs with no handler, and the path is returned right away, so the file
            // may not exist yet when the caller uses it.
            downloadFile(url, localPath, 0, null);
        }
        return localPath;
    }

    private void downloadFile(String url, String path, int retryTime, AsyncHttpRequestHandler handler) {
        GameDownloadManager4.downloadFile(url, path, retryTime, handler);
    }

    private void onSyncConfigDiscoverActivity(List<SyncItem> items) {
        if (items != null && items.size() > 0) {
            try {
                DiscoverActivityListPb listPb = DiscoverActivityListPb.parseFrom(items.get(0).data);
                Log.d(this.className, "onSyncConfigDiscoverActivity length " + listPb.activities.length);
                PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("userconfig");
                // Only the first activity is stored; an empty list resets every key to 0 or "".
                if (listPb.activities.length > 0) {
                    preferences.setAutocommit(false);
                    preferences.putInt("discover_activity_id", listPb.activities[0].id);
                    preferences.putString("discover_activity_url", listPb.activities[0].url);
                    preferences.putString("discover_activity_icon_url", listPb.activities[0].iconUrl);
                    preferences.putString("discover_activity_title", listPb.activities[0].title);
                    preferences.putString("discover_activity_sub_title", listPb.activities[0].subTitle);
                    // These keys must match the reads in getDiscoverActivity exactly, including
                    // "discover_actvity_desc".
                    preferences.putString("discover_actvity_desc", listPb.activities[0].description);
                    // The times arrive in seconds and are stored in milliseconds; the 1000L
                    // literal makes the multiplication use long arithmetic.
                    preferences.putLong("discover_activity_begin", listPb.activities[0].beginTime * 1000L);
                    preferences.putLong("discover_activity_end", listPb.activities[0].endTime * 1000L);
                    preferences.commit();
                } else {
                    preferences.setAutocommit(false);
                    preferences.putInt("discover_activity_id", 0);
                    preferences.putString("discover_activity_url", "");
                    preferences.putString("discover_activity_icon_url", "");
                    preferences.putString("discover_activity_title", "");
                    preferences.putString("discover_activity_sub_title", "");
                    preferences.putString("discover_actvity_desc", "");
                    preferences.putLong("discover_activity_begin", 0);
                    preferences.putLong("discover_activity_end", 0);
                    preferences.commit();
                }
                // Listeners are notified after either branch, so a cleared activity is also
                // announced.
                EventCenter.notifyClients(IDiscoverActivityEvent.class, "updateDiscoverActivity");
            } catch (InvalidProtocolBufferNanoException e) {
                Log.e(this.className, "onSyncConfigDiscoverActivity e = " + e);
            }
        }
    }

    private void onSyncConfigActivity(List<SyncItem> items) {
        List<ActivityBannerInfo> activityBannerInfoList = new ArrayList();
        // Unlike the other handlers, this one has no null check, so items must be non-null.
        if (items.size() > 0) {
            try {
                for (AppInfo activity : ActivityListPb.parseFrom(items.get(0).data).infos) {
                    // An offset of 0 means the banner always shows. Otherwise it shows only when
                    // the latest version bit is at least the offset; for example, offset 5 with
                    // latest bit 4 is skipped.
                    if (activity.offset == 0 || ManagerProxy.getManager(UpgradeService.class).getLatestVersionBit() >= activity.offset) {
                        activityBannerInfoList.add(new ActivityBannerInfo(activity));
                    }
                }
            } catch (InvalidProtocolBufferNanoException e) {
                Log.d(this.className, "CONFIG_ACTIVITY Exceptio activity false");
                e.printStackTrace();
            }
        } else {
            Log.d(this.className, "CONFIG_ACTIVITY activity false");
        }
        // The list is saved and listeners are notified even when it is empty or parsing failed,
        // which clears all banners.
        this.activityCache.saveActivityBanners(activityBannerInfoList);
        EventCenter.notifyClients(IActivityEvent.class, "updateActivity");
    }

    private void onSyncConfigOperationGame(List<SyncItem> items) {
        Log.d(this.className, "onSyncConfigOperationGame ");
        if (items != null && items.size() > 0) {
            try {
                List<OperationGame> gameList = new ArrayList();
                OperationGameListPb operationGameListPb = OperationGameListPb.parseFrom(items.get(0).data);
                Log.d(this.className, "size " + operationGameListPb.games.length);
                if (operationGameListPb.games != null && operationGameListPb.games.length > 0) {
                    for (OperationGamePb operationGamePb : operationGameListPb.games) {
                        gameList.add(new OperationGame(operationGamePb));
                    }
                }
                this.activityCache.saveOperationGames(gameList);
                EventCenter.notifyClients(IOperationGameEvent.class, "updateOperationGame");
            } catch (InvalidProtocolBufferNanoException e) {
                Log.e(this.className, "onSyncConfigOperationGame e = " + e);
            }
        }
    }

    private void onMallSync(List<SyncItem> items) {
        if (items != null && items.size() > 0) {
            try {
                // Only the nested info message is used; if it is null, the mall is disabled.
                MallActivityInfoPb mallActivityInfoPb = MallActivityPb.parseFrom(items.get(0).data).info;
                PreferencesProxy proxy = ResourceHelper.getPreferencesProxy("userconfig");
                Log.d(this.className, "mallActInfo " + mallActivityInfoPb);
                if (mallActivityInfoPb != null) {
                    Log.d(this.className, "mallActInfo act_id" + mallActivityInfoPb.actId + " url " + mallActivityInfoPb.url + " title " + mallActivityInfoPb.title + " sub_title " + mallActivityInfoPb.subTitle + " begin_time " + mallActivityInfoPb.beginTime);
                    // Nulling the in-memory titles makes getTTMallTitle and getTTMallSubTitle
                    // re-read the new values from preferences.
                    this.mallTitle = null;
                    this.mallSubTitle = null;
                    // The five mall values and the enable flag are written in one commit.
                    proxy.setAutocommit(false);
                    proxy.putBoolean("isTTMallEnable", true);
                    proxy.putInt("act_id", mallActivityInfoPb.actId);
                    proxy.putString("url", mallActivityInfoPb.url);
                    proxy.putString("title", mallActivityInfoPb.title);
                    proxy.putString("sub_title", mallActivityInfoPb.subTitle);
                    proxy.putLong("begin_time", mallActivityInfoPb.beginTime);
                    proxy.commit();
                } else {
                    // Only the enable flag changes here, so the last stored id, url and titles
                    // remain in preferences.
                    proxy.putBoolean("isTTMallEnable", false);
                }
                EventCenter.notifyClients(ITTMallEvent.class, "updateTTMallInfo");
            } catch (InvalidProtocolBufferNanoException e) {
                Log.e(this.className, "onMallSync e = " + e);
            }
        }
    }

    @Override
    public List<ActivityBannerInfo> getActivityBannerList() {
        return this.activityCache.getActivityBanners();
    }

    @Override
    public void reportAppShareCircleBehavior(int shareCircleCnt, int serialShareCnt, int lastShareTime, ResultCallback callback) {
        // The share counters are packed into PageCounters fields: pageSize holds the circle count,
        // pageIndex holds the serial count, flags holds the current time in seconds and totalCount
        // holds the last share time.
        PageCounters pageCounters = new PageCounters();
        pageCounters.pageSize = shareCircleCnt;
        pageCounters.pageIndex = serialShareCnt;
        pageCounters.flags = (int) (System.currentTimeMillis() / 1000);
        pageCounters.totalCount = lastShareTime;
        // Unlike reportAppBehavior, this request is not limited by shouldReport; the reply goes
        // through onAppBehaviorReport, which records a report time.
        FileDataRequest req = getProtoReq(FileDataRequest.class);
        req.mode = AppBehavior.SHARE_CIRCLE.getValue();
        req.data = MessageNano.toByteArray(pageCounters);
        req.name = "";
        sendRequest(173, req, callback);
    }

    public boolean isTTMall() {
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean("isTTMallEnable", false);
    }

    public int getTTMallActId() {
        return ResourceHelper.getPreferencesProxy("userconfig").getInt("act_id");
    }

    @Override
    public String getTTMallUrl() {
        String url = ResourceHelper.getPreferencesProxy("userconfig").getString("url");
        // If no URL has been stored, a fixed default page URL is returned.
        return TextUtils.isEmpty(url) ? "http://app.example/mall/index.html" : url;
    }

    @Override
    public String getTTMallTitle() {
        // The title is re-read from preferences on every call, and a blank value falls back to the
        // default title.
        this.mallTitle = ResourceHelper.getPreferencesProxy("userconfig").getString("title");
        if (TextUtils.isEmpty(this.mallTitle)) {
            this.mallTitle = "红钻闪电购";
        }
        return this.mallTitle;
    }

    @Override
    public String getTTMallSubTitle() {
        // The value is read once and then served from memory until onMallSync resets it to null.
        if (this.mallSubTitle == null) {
            this.mallSubTitle = ResourceHelper.getPreferencesProxy("userconfig").getString("sub_title");
        }
        return this.mallSubTitle;
    }

    public long getTTMallBeginTime() {
        return ResourceHelper.getPreferencesProxy("userconfig").getLong("begin_time");
    }

    @Override
    public List<UriConfig> getUriConfigList() {
        return this.activityCache.getUriConfigList();
    }

    @Override
    public void setUriConfigList(List<UriConfig> configList) {
        this.activityCache.saveUriConfigList(configList);
    }

    @Override
    public boolean getWelfareRedPoint() {
        // Defaults to false when this account has no stored flag.
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean(String.format("welfare_red_point_%d", new Object[]{Integer.valueOf(ManagerProxy.getManager(AccountService.class).getMyUid())}), false);
    }

    @Override
    public void setWelfareRedPointRead() {
        // Marking the point as read writes false under the same per-uid key that the sync handler
        // sets.
        ResourceHelper.getPreferencesProxy("userconfig").putBoolean(String.format("welfare_red_point_%d", new Object[]{Integer.valueOf(ManagerProxy.getManager(AccountService.class).getMyUid())}), false);
    }

    @Override
    public List<OperationGame> getOperationGameList() {
        return this.activityCache.getOperationGames();
    }

    @Override
    public DiscoverActivity getDiscoverActivity() {
        PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("userconfig");
        // The fields are rebuilt from the keys written by onSyncConfigDiscoverActivity, so after a
        // reset they are 0 or empty.
        DiscoverActivity discoverActivity = new DiscoverActivity();
        discoverActivity.id = preferences.getInt("discover_activity_id");
        discoverActivity.url = preferences.getString("discover_activity_url");
        discoverActivity.title = preferences.getString("discover_activity_title");
        discoverActivity.subTitle = preferences.getString("discover_activity_sub_title");
        discoverActivity.iconUrl = preferences.getString("discover_activity_icon_url");
        discoverActivity.description = preferences.getString("discover_actvity_desc");
        discoverActivity.beginTime = preferences.getLong("discover_activity_begin");
        discoverActivity.endTime = preferences.getLong("discover_activity_end");
        return discoverActivity;
    }

    @Override
    public GuildActivityModel getGuildActivity() {
        long myGuildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
        // A guild id of 0 means the user has no guild, and no activity is returned.
        if (myGuildId == 0) {
            return null;
        }
        // The lookup order is: the cached choice if it lists this guild, then the activity from
        // GuildService, then the first synced activity that is either for all guilds or lists this
        // guild id.
        GuildActivityModel guildActivityModel = this.activityCache.getGuildActivity();
        if (guildActivityModel != null) {
            for (int i = 0; i < guildActivityModel.guildIdList.length; i++) {
                if (myGuildId == guildActivityModel.guildIdList[i]) {
                    return guildActivityModel;
                }
            }
        }
        GuildActivityModel activity = ManagerProxy.getManager(GuildService.class).getGuildActivity();
        if (activity != null) {
            return activity;
        }
        List<GuildActivityModel> guildActivities = this.activityCache.getGuildActivities();
        if (ListUtils.isEmpty(guildActivities)) {
            return null;
        }
        for (int j = 0; j < guildActivities.size(); j++) {
            GuildActivityModel model = guildActivities.get(j);
            if (model.isAllGuild) {
                // A match is cached so that later calls return it from the first check, until a
                // guild sync clears the cached choice.
                this.activityCache.setGuildActivity(model);
                return model;
            }
            if (model.guildIdList != null) {
                for (int k = 0; k < model.guildIdList.length; k++) {
                    if (myGuildId == model.guildIdList[k]) {
                        this.activityCache.setGuildActivity(model);
                        return model;
                    }
                }
            }
        }
        return null;
    }
}
