/*
 * Runs the app's update flow. It sends command 161 with the local version and device details,
 * turns the reply into an UpgradeInfo that is cached, and tracks per-version read, prompt and
 * install flags in the UpgradeManager preferences. Normal upgrades download through FileDownloader
 * into the app download directory and install from there. Forced upgrades go through the system
 * DownloadManager into the external files Downloads directory, with the download id and the
 * pending info's JSON persisted so the flow survives restarts. onDbOpen restores that state,
 * registers the completion receiver and resumes the forced flow, and onDbClose unregisters it.
 * Results reach clients through ResultCallback and EventCenter events.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.DeviceUtil;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.PackageUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.Ver;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.util.IUpgradeEvent;
import com.rennonix.ga.service.util.UpgradeInfo;

import java.io.File;

public class UpgradeManager extends DbManager implements UpgradeService {
    /**
     * Supplies system services, the package manager, app file directories and toasts; every
     * download and install path goes through it.
     */
    Context context;

    /**
     * Flags for the version in upgradeInfo, each mirrored in preferences under a key that embeds
     * the version string, so a newer version starts with all three false.
     */
    private boolean newAppVersionRead;
    private boolean newAppVersionPrompted;
    private boolean versionInstallPrompted;

    /**
     * Latest reply from the server; restored from SimpleCache in onDbOpen and replaced in onResp.
     * isDownloadedPackageAvailable() and reDownloadVersion dereference it directly, so they
     * require it to be set.
     */
    UpgradeInfo upgradeInfo;
    /**
     * The upgrade a forced update is working toward; saved as JSON under
     * processingForceUpgradeInfo so it outlives the process, and cleared together with
     * forceUpgradeDownloadId.
     */
    private UpgradeInfo processingForceUpgradeInfo;
    /**
     * Normal-upgrade download in flight; while it is non-null, downloadVersion will not start
     * another.
     */
    AsyncHttpRequest downloadRequest;

    /**
     * DownloadManager id of the forced-upgrade APK, or -1 when there is none; persisted under
     * forceUpgradeDownloadId.
     */
    long forceUpgradeDownloadId = -1;
    /**
     * Set only by notifyForceUpgradeIfNeed once a parseable, newer APK is on disk; held in memory
     * only, so after each onDbOpen it is recomputed through completeForceUpgradeIfNeed.
     */
    private boolean forceUpgradePending = false;
    /**
     * Registered in onDbOpen for DOWNLOAD_COMPLETE and unregistered in onDbClose.
     */
    private BroadcastReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(this);

    public UpgradeManager(Context context) {
        this.context = context;
    }

    /**
     * Lists command 161, the request checkUpgrade sends and onResp handles.
     */
    @Override
    protected Integer[] responseCmd() {
        return new Integer[]{161};
    }

    @Override
    public void onMemoryLow() {
    }

    @Override
    public boolean mustForceUpgrade() {
        return this.forceUpgradePending;
    }

    @Override
    public UpgradeInfo getProcessingForceUpgradeInfo() {
        return this.processingForceUpgradeInfo;
    }

    /**
     * Restores state before anything uses it: the cached UpgradeInfo, its three per-version flags,
     * the persisted forced-upgrade info and the download id. Only then does it register the
     * receiver and resume the forced flow, so the receiver is in place before
     * completeForceUpgradeIfNeed can enqueue a new download.
     */
    @Override
    public void onDbOpen() {
        super.onDbOpen();
        this.upgradeInfo = (UpgradeInfo) SimpleCache.get(this.getUpgradeInfoKey(),
                new UpgradeInfoTypeToken(this).getType());
        ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("UpgradeManager");
        // Flags are read only when a cached version exists; otherwise they keep their false
        // defaults.
        if (this.upgradeInfo != null) {
            String version = this.upgradeInfo.version;
            this.newAppVersionRead = preferences.getBoolean(this.getReadVersionKey(version), false);
            this.newAppVersionPrompted = preferences.getBoolean(this.getPromptVersionKey(version), false);
            this.versionInstallPrompted = preferences.getBoolean(this.getPromptInstallKey(version), false);
        }

        String forceUpgradeJson = preferences.getString("processingForceUpgradeInfo", "");
        // A blank value is what the reset paths write, so it means no forced upgrade is in
        // progress.
        if (!StringUtils.isBlank(forceUpgradeJson)) {
            this.processingForceUpgradeInfo = (UpgradeInfo) GsonUtil.getGson().fromJson(forceUpgradeJson,
                    new ProcessingUpgradeInfoTypeToken(this).getType());
        }

        // A missing key yields -1, the no-download marker tested in completeForceUpgradeIfNeed.
        this.forceUpgradeDownloadId = preferences.getLong("forceUpgradeDownloadId", -1);
        Log.v(this.className,
                "[processing force upgrade info - info:" + this.processingForceUpgradeInfo + ",dlID:"
                + this.forceUpgradeDownloadId + "]");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        this.context.registerReceiver(this.downloadCompleteReceiver, filter);
        Log.v(this.className, "try complete force upgrade if need.");
        this.completeForceUpgradeIfNeed();
    }

    /**
     * Must follow onDbOpen, because Android's unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered.
     */
    @Override
    public void onDbClose() {
        super.onDbClose();
        this.context.unregisterReceiver(this.downloadCompleteReceiver);
    }

    /**
     * Resumes a forced upgrade from persisted state and does nothing while forceUpgradePending is
     * already true. With a download id and a version it looks the download up in DownloadManager.
     * A successful download with a parseable APK goes to notifyForceUpgradeIfNeed. A broken file
     * or a failed download is deleted and enqueued again. Pending, running or paused downloads are
     * left alone. A missing id or version means the saved state is incomplete, and it is reset.
     */
    final void completeForceUpgradeIfNeed() {
        if (!this.forceUpgradePending) {
            if (this.processingForceUpgradeInfo == null) {
                Log.v(this.className, "invalid processing force upgrade info, skip complete work flow.");
            } else {
                Log.v(this.className,
                        "[history dl_id : %d fVersion : %s ]", new Object[]{this.forceUpgradeDownloadId,
                                this.processingForceUpgradeInfo.version});
                if (this.forceUpgradeDownloadId > -1L && !StringUtils.isBlank(this.processingForceUpgradeInfo.version)) {
                    DownloadManager downloadManager = (DownloadManager) this.context.getSystemService("download");
                    android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
                    query.setFilterById(new long[]{this.forceUpgradeDownloadId});
                    Cursor cursor = downloadManager.query(query);
                    // A null cursor returns without resetting anything, so a later call tries
                    // again.
                    if (cursor == null) {
                        return;
                    }

                    try {
                        // The id is unknown to DownloadManager; the saved state is left as it is.
                        if (cursor.getCount() <= 0 || !cursor.moveToNext()) {
                            Log.v(this.className, "cannot found force upgrade download info.");
                            return;
                        }

                        // These strings are the values of DownloadManager's COLUMN_STATUS,
                        // COLUMN_URI, COLUMN_LOCAL_URI and COLUMN_LOCAL_FILENAME.
                        int status = cursor.getInt(cursor.getColumnIndex("status"));
                        String uri = cursor.getString(cursor.getColumnIndex("uri"));
                        String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                        String localFilename = cursor.getString(cursor.getColumnIndex("local_filename"));
                        Log.v(this.className,
                                "[Force upgrade download info=> id: %d status: %d org-uri: %s local-uri: %s local" +
                                "-path: %s]", new Object[]{Long.valueOf(this.forceUpgradeDownloadId),
                                        Integer.valueOf(status), uri, localUri, localFilename});
                        // 8: download successful, 16: download failed
                        if ((status & 8) == 8) {
                            boolean apkAvailable;
                            // getPackageArchiveInfo returns null when the file cannot be parsed as
                            // a package, which catches truncated or corrupt downloads.
                            if (this.context.getPackageManager().getPackageArchiveInfo(localFilename, 0) != null) {
                                apkAvailable = true;
                            } else {
                                apkAvailable = false;
                            }

                            if (apkAvailable) {
                                Log.v(this.className, "apk available, do notify if pass final check.");
                                this.notifyForceUpgradeIfNeed(localFilename);
                            } else {
                                this.deleteOldDownloadFile(localFilename);
                                Log.v(this.className, "setup force upgrade download again.");
                                // The retry reuses the source uri read from the cursor, and
                                // setupForceUpgradeDownload replaces the stored id with the new
                                // one.
                                this.setupForceUpgradeDownload(uri, this.processingForceUpgradeInfo.version);
                            }
                        } else if ((status & 16) == 16) {
                            // 10485760 is 10 × 1024 × 1024. Only the storage in use is tested:
                            // external space when it is mounted, internal space otherwise. Too
                            // little space skips the retry and keeps the saved state for a later
                            // attempt.
                            if (StorageUtils.isExternalStorageMounted() &&
                                !StorageUtils.hasExternalSpace(10485760L) ||
                                !StorageUtils.isExternalStorageMounted() &&
                                !StorageUtils.hasInternalSpace(10485760L)) {
                                Log.v(this.className, "disk full. skip resume force upgrade download");
                                return;
                            }

                            this.deleteOldDownloadFile(localFilename);
                            Log.v(this.className, "force upgrade download failed. setup download again.");
                            this.setupForceUpgradeDownload(uri, this.processingForceUpgradeInfo.version);
                        }
                    } finally {
                        // Runs on every exit from the try, including the early return above.
                        cursor.close();
                    }

                    return;
                }

                // The reset writes -1 and an empty string in one commit, so the next onDbOpen also
                // finds no forced upgrade.
                Log.v(this.className, "[imperfect force upgrade info, do rest.");
                this.forceUpgradeDownloadId = -1L;
                this.processingForceUpgradeInfo = null;
                this.forceUpgradePending = false;
                ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("UpgradeManager");
                // Autocommit is turned off so that both puts are written by the single commit
                // below.
                preferences.setAutocommit(false);
                preferences.putLong("forceUpgradeDownloadId", this.forceUpgradeDownloadId);
                preferences.putString("processingForceUpgradeInfo", "");
                preferences.commit();
            }
        }
    }

    /**
     * Removes a leftover or corrupt download before the request is enqueued again; blank paths are
     * ignored.
     */
    private void deleteOldDownloadFile(String path) {
        if (!StringUtils.isBlank(path)) {
            File file = new File(path);
            if (file.exists()) {
                Log.v(this.className, "delete invalid file.");
                file.delete();
            }
        }

    }

    /**
     * Final gate before the user is blocked. If the info is gone, it cleans up and asks the server
     * again with checkUpgrade(null). If the installed version bit already reaches the target's
     * bit, the upgrade has happened and everything is cleaned up. Otherwise the event fires.
     */
    private void notifyForceUpgradeIfNeed(String apkPath) {
        int versionBit = VersionUtil.getVersionInBit(this.context);
        if (this.processingForceUpgradeInfo == null) {
            this.deleteAPKAndResetForceUpgradeInfo(apkPath);
            Log.v(this.className, "final check failed. request check again. ");
            this.checkUpgrade((ResultCallback) null);
        } else if (versionBit >= VersionUtil.toVersionBit(this.processingForceUpgradeInfo.version)) {
            Log.v(this.className, "success upgrade. reset.");
            this.deleteAPKAndResetForceUpgradeInfo(apkPath);
        } else {
            // Set before notifying, so mustForceUpgrade already returns true to listeners and
            // later completeForceUpgradeIfNeed calls return early.
            this.forceUpgradePending = true;
            EventCenter.notifyClients(IUpgradeEvent.IForceUpgradeEvent.class, "onForceUpgrade", new Object[]{this.processingForceUpgradeInfo});
        }

    }

    /**
     * Clears the persisted state first, then the APK, then the fields; forceUpgradePending becomes
     * false, so mustForceUpgrade stops reporting true.
     */
    private void deleteAPKAndResetForceUpgradeInfo(String apkPath) {
        ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("UpgradeManager");
        preferences.setAutocommit(false);
        preferences.putLong("forceUpgradeDownloadId", -1L);
        preferences.putString("processingForceUpgradeInfo", "");
        preferences.commit();
        File file = new File(apkPath);
        if (file.exists()) {
            file.delete();
        }

        this.forceUpgradeDownloadId = -1L;
        this.processingForceUpgradeInfo = null;
        this.forceUpgradePending = false;
    }

    @Override
    public void init() {
        super.init();
    }

    private String getUpgradeInfoKey() {
        return "upgradeInfo";
    }

    /**
     * Keys embed the version, for example readVersion_2.3.1, so one release's flags never carry
     * over to the next.
     */
    private String getReadVersionKey(String version) {
        return "readVersion_" + version;
    }

    private String getPromptVersionKey(String version) {
        return "promptVersion_" + version;
    }

    private String getPromptInstallKey(String version) {
        return "promptInstall_" + version;
    }

    /**
     * Called for internal notification 2 with a version string. A check is sent only when that
     * version is newer than the installed one and differs from the cached upgradeInfo version, so
     * repeated notices for a known version send no request.
     */
    private void onAppVersion(String version) {
        Log.d(this.className,
                "onAppVersion " + version + " current hasNew=" + this.hasNewAppVersion() + " latest="
                + this.getLatestVersionString());
        if (this.hasNewAppVersion(version) &&
            (this.upgradeInfo == null || !version.equals(this.upgradeInfo.version))) {
            this.checkUpgrade((ResultCallback) null);
        }

    }

    /**
     * Handles reply 161. A zero header code with non-blank brand and language builds a new
     * UpgradeInfo, using brand as the version, language as the url and the other fields as copied
     * below. It is cached, the read and prompt flags are reloaded for that version, and a forced
     * download starts if the reply asks for one. Any other reply leaves upgradeInfo unchanged and
     * passes a null info to the callback.
     */
    @Override
    protected void onResp(int cmd, byte[] reqData, byte[] respData, ResultCallback callback) {
        switch (cmd) {
            case 161:
                DeviceInfo3 resp = this.parseRespData(DeviceInfo3.class, respData);
                if (resp != null) {
                    Log.i(this.className, "on check upgrade resp " + resp.header.code);
                    Log.i(this.className,
                            "latest shouldUpgrade=" + resp.isEmulated + " ver=" + resp.brand + " force="
                            + resp.hasCamera + " prompt=" + resp.hasSim + " redPoint=" + resp.isCharging
                            + " title=" + resp.networkType + " content=" + resp.carrier + " url="
                            + resp.language);
                    UpgradeInfo info = null;
                    if (resp.header.code == 0) {
                        if (!StringUtils.isBlank(resp.brand) && !StringUtils.isBlank(resp.language)) {
                            info = new UpgradeInfo();
                            info.version = resp.brand;
                            info.forceUpgrade = resp.hasCamera;
                            info.shouldPrompt = resp.hasSim;
                            info.redPoint = resp.isCharging;
                            info.title = resp.networkType;
                            info.content = resp.carrier;
                            info.url = resp.language;
                            info.shouldUpgrade = resp.isEmulated;
                            info.fileMd5 = resp.timezone;
                            info.headMd5 = resp.locale;
                            this.upgradeInfo = info;
                            SimpleCache.put(this.getUpgradeInfoKey(), this.upgradeInfo);
                            ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("UpgradeManager");
                            preferences.setAutocommit(false);
                            String latestVersion = this.getLatestVersionString();
                            this.newAppVersionRead = preferences.getBoolean(this.getReadVersionKey(latestVersion), false);
                            this.newAppVersionPrompted = preferences.getBoolean(this.getPromptVersionKey(latestVersion), false);
                            // Without redPoint the version is marked read at once, so no unread
                            // marker is shown.
                            if (!this.upgradeInfo.redPoint) {
                                this.markNewAppVersionRead();
                            }

                            // The info is committed before the download starts, so a restart can
                            // find it; setupForceUpgradeDownload then saves the id.
                            if (this.upgradeInfo.forceUpgrade) {
                                this.processingForceUpgradeInfo = this.upgradeInfo;
                                Log.v(this.className, "recode processing force upgrade info:"
                                        + this.processingForceUpgradeInfo);
                                preferences.putString("processingForceUpgradeInfo",
                                        GsonUtil.getGson().toJson(this.processingForceUpgradeInfo));
                                preferences.commit();
                                Log.v(this.className, "setup force upgrade on resp");
                                this.setupForceUpgradeDownload(this.processingForceUpgradeInfo.url,
                                        this.processingForceUpgradeInfo.version);
                            }
                        }
                    }

                    // With a callback, the caller gets the result, and onNewAppVersion is sent
                    // with prompt true whenever a new version is available. hasNewAppVersion reads
                    // the stored upgradeInfo, which keeps its earlier value when this reply built
                    // no info, so info in that event may be null.
                    if (callback != null) {
                        callback.onResult(resp.header.code, resp.header.message, info);
                        if (this.hasNewAppVersion()) {
                            EventCenter.notifyClients(
                                    IUpgradeEvent.IUpgradeNewAppVersionEvent.class, "onNewAppVersion",
                                    new Object[]{info, true});
                        }
                    } else if (this.hasNewAppVersion() && !this.hasNewAppVersionPrompt() &&
                            !this.upgradeInfo.forceUpgrade) {
                        // Without a callback, the event fires only for an unprompted, non-forced
                        // new version and carries shouldPrompt. hasNewAppVersion() being true
                        // implies upgradeInfo is non-null, so the forceUpgrade test cannot
                        // dereference null.
                        EventCenter.notifyClients(IUpgradeEvent.IUpgradeNewAppVersionEvent.class,
                                "onNewAppVersion", new Object[]{this.upgradeInfo, this.upgradeInfo.shouldPrompt});
                    }
                }
        }

    }

    /**
     * Enqueues the forced APK with DownloadManager. Network type 2 is NETWORK_WIFI, so the
     * download waits for Wi-Fi; roaming is disallowed; visibility 2 is VISIBILITY_HIDDEN. The file
     * name matches what installForceUpgrade rebuilds: version 2.3.1 becomes tt_force_up_2_3_1.apk
     * in the external files Downloads directory. The new id overwrites the stored one, so any
     * earlier download is no longer tracked.
     */
    private void setupForceUpgradeDownload(String url, String version) {
        DownloadManager downloadManager = (DownloadManager) this.context.getSystemService("download");
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(2);
        request.setAllowedOverRoaming(false);
        request.setMimeType(MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension("apk"));
        request.setNotificationVisibility(2);

        request.setDestinationInExternalFilesDir(this.context, Environment.DIRECTORY_DOWNLOADS,
                this.getForceUpgradeFileName(version));
        this.forceUpgradeDownloadId = downloadManager.enqueue(request);
        ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("UpgradeManager");
        preferences.setAutocommit(false);
        preferences.putLong("forceUpgradeDownloadId", this.forceUpgradeDownloadId);
        preferences.commit();
    }

    @Override
    protected void onInternalNotify(int cmd, byte[] bytes) {
        // Command 2 carries a version string; a null payload is ignored.
        switch (cmd) {
            case 2:
                if (bytes != null)
                    onAppVersion(new String(bytes));
                break;
            default:
                break;
        }
    }

    /**
     * Non-official products get an immediate success with null info, and nothing is sent.
     * Otherwise the request carries the local version string in content, the version code in type,
     * and priority 1 on Wi-Fi or 2 for any other network state. It also carries the account's
     * lastActiveTime in status, the device id in channel and the distribution channel in tag. The
     * reply comes back through onResp.
     */
    @Override
    public void checkUpgrade(ResultCallback callback) {
        if (!ProductUtil.isOfficialProduct()) {
            if (callback != null) {
                callback.onResult(0, "", null);
            }

        } else {
            ReportRequest request = this.getProtoReq(ReportRequest.class);
            request.content = VersionUtil.getLocalVer(this.context).toString(this.context);
            request.type = VersionUtil.getVersionCode(this.context);
            switch (ManagerProxy.getManager(INetworkManager.class).getNetworkState()) {
                case WIFI:
                    request.priority = 1;
                    break;
                default:
                    request.priority = 2;
            }

            ContactInfo2 myInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
            if (myInfo != null) {
                // The int cast keeps only the low 32 bits of the long.
                request.status = (int) myInfo.lastActiveTime;
            }

            request.channel = DeviceUtil.getDeviceID(this.context);
            request.tag = ChannelInfo2.getDistChannel();
            Log.i(this.className, "send check upgrade currVer=" + request.content + " verCode=" + request.type
                    + " channel=" + request.tag);
            this.sendRequest(161, request, callback);
        }
    }

    @Override
    public UpgradeInfo getUpgradeInfo() {
        return this.upgradeInfo;
    }

    /**
     * Dots become underscores, so 2.3.1 gives tt_2_3_1.apk; the name depends only on the version.
     */
    private String getDownloadFileName(String url, String version) {
        String fileName = version.replace('.', '_');
        fileName = "tt_" + fileName + ".apk";
        return fileName;
    }

    /**
     * mkdirs makes sure the directory exists before a download writes to it; the separator check
     * avoids a doubled slash.
     */
    private String getDownloadFilePath(String url, String version) {
        File dir = new File(AppConfig.getAppDownloadDirPath());
        dir.mkdirs();
        String fileName = this.getDownloadFileName(url, version);
        String path = dir.getAbsolutePath();
        if (!path.endsWith("/")) {
            path = path + "/" + fileName;
        } else {
            path = path + fileName;
        }

        return path;
    }

    private String getForceUpgradeFileName(String version) {
        String fileName = version.replace('.', '_');
        fileName = "tt_force_up_" + fileName + ".apk";
        return fileName;
    }

    /**
     * The same directory that setupForceUpgradeDownload targets through
     * setDestinationInExternalFilesDir.
     */
    private String getForceUpgradeFilePath() {
        File dir = this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        Log.v(this.className, "getForceUpgradeFilePath:" + dir.getAbsolutePath());
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Installs at once if a valid APK for this version already exists. It reports a busy message
     * while downloadRequest is set, and otherwise starts a resumable FileDownloader transfer to
     * the same path. This method never clears downloadRequest. A null url or version gives code
     * -100004.
     */
    @Override
    public void downloadVersion(String url, String version, ResultCallback callback) {
        Log.i(this.className, "downloadVersion " + version + " url=" + url);
        if (url != null && version != null) {
            String fileName = this.getDownloadFileName(url, version);
            String filePath = this.getDownloadFilePath(url, version);
            // An invalid file is deleted by this check, so the branches below start from no file.
            if (this.isDownloadedPackageAvailable(filePath)) {
                PackageUtils.installNormal(this.context, filePath);
                if (callback != null) {
                    callback.onResult(0, null);
                }

            } else if (this.downloadRequest != null) {
                if (callback != null) {
                    callback.onResult(0, null, "正在下载中，请稍等");
                }

            } else {
                this.downloadRequest = FileDownloader.download(url,
                        new DownloadVersionCallback(this, version, filePath, url, version, fileName));
                this.downloadRequest.setFilePath(filePath);
                this.downloadRequest.setForceReload(false);
                // Resuming without a forced reload lets a partial file continue instead of
                // starting over.
                this.downloadRequest.setTryResumeFileDownload(true);
                FileDownloader.start(this.downloadRequest);
                if (callback != null) {
                    callback.onResult(0, null, "开始下载");
                }

            }
        } else if (callback != null) {
            callback.onResult(-100004, null);
        }

    }

    /**
     * Checks only that the file exists, not that it parses. callback is dereferenced directly, so
     * it must not be null.
     */
    @Override
    public void installVersion(String url, String version, ResultCallback callback) {
        String filePath = this.getDownloadFilePath(url, version);
        File file = new File(filePath);
        if (file.exists()) {
            PackageUtils.installNormal(this.context, filePath);
            callback.onResult(0, null);
        } else {
            callback.onResult(-100009, "安装文件不存在，请重新下载");
        }

    }

    /**
     * Rebuilds the path setupForceUpgradeDownload chose; callback must not be null. When the file
     * is missing, forceUpgradePending is cleared so mustForceUpgrade stops reporting true. The
     * persisted info and id stay, so completeForceUpgradeIfNeed still acts on them.
     */
    @Override
    public void installForceUpgrade(String version, ResultCallback callback) {
        String filePath = this.getForceUpgradeFilePath() + "/" + this.getForceUpgradeFileName(version);
        File file = new File(filePath);
        if (file.exists()) {
            PackageUtils.installNormal(this.context, filePath);
            callback.onResult(0, null);
        } else {
            this.forceUpgradePending = false;
            callback.onResult(-100009, "安装文件不存在，请重新下载");
        }

    }

    /**
     * Tests only that the file exists; isDownloadedPackageAvailable also checks that it parses.
     */
    @Override
    public boolean hasNewVersionDownloaded() {
        boolean exists = false;
        if (this.hasNewAppVersion()) {
            String filePath = this.getDownloadFilePath(this.upgradeInfo.url, this.getLatestVersionString());
            File file = new File(filePath);
            exists = file.exists();
        }

        return exists;
    }

    /**
     * True only when the server set shouldUpgrade and its version is strictly greater than the
     * installed one.
     */
    @Override
    public boolean hasNewAppVersion() {
        boolean hasNew = false;
        if (this.upgradeInfo != null && this.upgradeInfo.shouldUpgrade) {
            hasNew = this.hasNewAppVersion(this.upgradeInfo.version);
        }

        return hasNew;
    }

    /**
     * If either version fails to parse, the result is false.
     */
    private boolean hasNewAppVersion(String version) {
        boolean hasNew = false;
        Ver localVer = VersionUtil.getLocalVer(this.context);
        Ver remoteVer = VersionUtil.getVerFromStr(version);
        if (localVer != null && remoteVer != null) {
            hasNew = remoteVer.bigThan(localVer);
        }

        return hasNew;
    }

    @Override
    public String getLatestVersionString() {
        String version = "";
        if (this.upgradeInfo != null) {
            version = this.upgradeInfo.version;
        }

        return version;
    }

    @Override
    public boolean hasNewAppVersionRead() {
        return this.newAppVersionRead;
    }

    /**
     * Stores true under the key of the current latest version and tells listeners through
     * onNewAppVersionRead.
     */
    @Override
    public void markNewAppVersionRead() {
        Log.d(this.className, "markNewAppVersionRead");
        this.newAppVersionRead = true;
        ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("UpgradeManager");
        preferences.putBoolean(this.getReadVersionKey(this.getLatestVersionString()), true);
        EventCenter.notifyClients(IUpgradeEvent.IUpgradeNewAppVersionReadEvent.class, "onNewAppVersionRead",
                new Object[0]);
    }

    @Override
    public boolean hasNewAppVersionPrompt() {
        return this.newAppVersionPrompted;
    }

    /**
     * Records the prompt for the current latest version, which suppresses the no-callback
     * onNewAppVersion event in onResp.
     */
    @Override
    public void markNewAppVersionPrompt() {
        Log.d(this.className, "markNewAppVersionPrompt");
        this.newAppVersionPrompted = true;
        ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("UpgradeManager");
        preferences.putBoolean(this.getPromptVersionKey(this.getLatestVersionString()), true);
    }

    @Override
    public boolean hasNewVersionInstallPrompt() {
        return this.versionInstallPrompted;
    }

    /**
     * Records the install prompt for the current latest version; onDbOpen reloads it for the
     * cached version.
     */
    @Override
    public void markNewVersionInstallPrompt() {
        Log.d(this.className, "markNewVersionInstallPrompt");
        this.versionInstallPrompted = true;
        ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("UpgradeManager");
        preferences.putBoolean(this.getPromptInstallKey(this.getLatestVersionString()), true);
    }

    /**
     * A file that exists but does not parse as a package is deleted, and the toast appears only if
     * that delete succeeded. Without a package manager the result is plain existence.
     */
    private boolean isDownloadedPackageAvailable(String filePath) {
        PackageManager packageManager = this.context.getPackageManager();
        File file = new File(filePath);
        boolean available = file.exists();
        if (available && packageManager != null) {
            if (packageManager.getPackageArchiveInfo(filePath, 0) != null) {
                available = true;
            } else {
                available = false;
            }

            if (!available && file.delete()) {
                Toast.makeText(this.context, R.string.err_invalid_apk_file, Toast.LENGTH_LONG).show();
            }
        }

        return available;
    }

    /**
     * Same check on the latest version's path, deleting an invalid file without a toast;
     * upgradeInfo must be non-null.
     */
    @Override
    public boolean isDownloadedPackageAvailable() {
        String filePath = this.getDownloadFilePath(this.upgradeInfo.url, this.getLatestVersionString());
        PackageManager packageManager = this.context.getPackageManager();
        File file = new File(filePath);
        boolean available = file.exists();
        if (available && packageManager != null) {
            if (packageManager.getPackageArchiveInfo(filePath, 0) != null) {
                available = true;
            } else {
                available = false;
            }

            if (!available) {
                file.delete();
            }
        }

        return available;
    }

    @Override
    public void reDownloadVersion(ResultCallback callback) {
        // Downloads the cached latest version again through downloadVersion; upgradeInfo must be
        // non-null.
        this.downloadVersion(this.upgradeInfo.url, this.upgradeInfo.version, callback);
    }

    @Override
    public int getLatestVersionBit() {
        // Returns the installed app's version bit, the same value notifyForceUpgradeIfNeed
        // compares with the target.
        return VersionUtil.getVersionInBit(this.context);
    }
}
