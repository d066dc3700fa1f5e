/*
 * Tracks, downloads, installs and loads plugins keyed by an integer app id, and routes network
 * packets, channel calls and UI calls to the loaded plugins. init reads the local configs and the
 * persisted pending upgrades, then reconciles them into one PluginState per app. A config URL from
 * onInternalNotify is handed to ConfigUrlUpdateTask on workExecutor; checkServerPluginUrl and
 * install4DownloadConfigSet then turn server configs into status changes, config files and APK
 * downloads. Several maps hold the shared state: localConfigMap for current configs,
 * upgradeConfigMap for pending upgrades (mirrored to preferences), pluginStatusMap, loadedPlugins,
 * and the downloading and failed sets. Threads can block in waitAppId until
 * notifyPluginConfigIsReady wakes them through awake.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.FileMD5CheckUtils;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.MapUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ResourceHelper.PreferencesProxy;
import com.rennonix.ga.plugin.IPluginOperateCallback;
import com.rennonix.ga.plugin.ITTPlugin;
import com.rennonix.ga.plugin.TTApiDelegate;
import com.rennonix.ga.plugin.TTPluginInfo;
import com.rennonix.ga.plugin.channel.IChannelCallback;
import com.rennonix.ga.service.network.INetworkEvent;
import com.rennonix.ga.service.plugin.IPluginLoadEvent;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract base that layers plugin handling over DbManager, so init, onDbOpen and uninit each call
 * super first; implements PluginApi and ForceQuitListener.
 */
public abstract class PluginManager2 extends DbManager implements PluginApi, ForceQuitListener {
    /**
     * Static monitor shared by every instance; waitAppId checks readiness and registers a waiter
     * under it, and awake removes waiters under it, so the check-then-register step and the
     * removal cannot interleave.
     */
    private static final byte[] waitLock = new byte[]{};
    public static boolean pluginEnabled = true;
    /**
     * Read from the "pref_plugin" preferences in onDbOpen, defaulting to the empty string.
     */
    String pluginConfigUrl;
    /**
     * INITIALIZING after init; checkServerPluginUrl sets ALL_FAIL or ALL_READY; CONFIG_FAIL makes
     * getPluginStatus report CONFIG_FAIL for every app.
     */
    ManagerState managerState;
    private Context context;
    /**
     * Last config URL received through internal id 10; refreshPluginConfig resends it, and it
     * stays null until the first such notify.
     */
    private String lastConfigUrl;
    /**
     * Command to the set of app ids registered for it; onResp uses this to fan each response out
     * to every registered plugin.
     */
    private Map<Integer, Set<Integer>> cmdToAppIds;
    Map<Integer, IChannelCallback> channelCallbacks;
    /**
     * Filled lazily by getStatus, so any status query for an unknown app creates an entry.
     */
    private Map<Integer, PluginState> pluginStatusMap;
    /**
     * Current config per app id; useAllLocalPluginConfig can replace the whole map with the one
     * PluginManager returns.
     */
    private Map<Integer, PluginConfig> localConfigMap;
    Map<Integer, PluginWrapper> loadedPlugins;
    /**
     * Core size 1, no practical maximum and a fair SynchronousQueue, so each submitted task goes
     * straight to a thread, with a new thread when all are busy; threads above the core size end
     * after two idle minutes.
     */
    private ThreadPoolExecutor workExecutor;
    /**
     * Pending upgrades per app id; each change goes through setPluginNeedUpgrade or
     * removePluginNeedUpgrade, which also write the map to preferences.
     */
    Map<Integer, PluginConfigSet> upgradeConfigMap;
    /**
     * Plain HashSets; setDownloadingPlugin adds here, and setDownloadPluginSuccess or
     * setDownloadPluginFailed moves the id out.
     */
    private Set<Integer> downloadingAppIds;
    private Set<Integer> failedAppIds;
    /**
     * Set true in tryCheckUpgradeAndDownload before WifiCheckTask is queued, so later triggers
     * skip the check while the flag stays true.
     */
    AtomicBoolean upgradeChecking;
    INetworkEvent.NetworkStateChangeEvent networkStateListener;
    /**
     * App id to the boxed Integer waiters block on; key and value are the same object, which
     * serves as the monitor for wait and notifyAll.
     */
    private ConcurrentHashMap<Integer, Integer> waitingAppIds;

    /**
     * Creates only the executor, flag, network listener and waiting map; the other maps stay null
     * until init runs.
     */
    public PluginManager2(Context context) {
        this.workExecutor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 2, TimeUnit.MINUTES, new SynchronousQueue(true));
        this.upgradeChecking = new AtomicBoolean(false);
        this.networkStateListener = new NetworkStateListener4(this);
        this.waitingAppIds = new ConcurrentHashMap();
        this.context = context;
    }

    /**
     * Order matters: the maps must exist before the local configs and persisted upgrades are
     * loaded, and both must be loaded before initStatus reconciles them.
     */
    public void init() {
        super.init();
        // Runs first so the one-time preference reset happens before any stored plugin state is
        // read.
        this.dropServerUrlIfNeed();
        // The PluginManager singleton is initialised with the application context, not the
        // caller's context, so it does not hold on to a shorter-lived context.
        PluginManager.getInstance().init(this.context.getApplicationContext());
        this.managerState = ManagerState.INITIALIZING;
        this.cmdToAppIds = new HashMap();
        this.channelCallbacks = new HashMap();
        this.pluginStatusMap = new ConcurrentHashMap();
        this.localConfigMap = new ConcurrentHashMap();
        this.upgradeConfigMap = new ConcurrentHashMap();
        this.downloadingAppIds = new HashSet();
        this.loadedPlugins = new ConcurrentHashMap();
        this.failedAppIds = new HashSet();
        // localConfigMap was just created empty and managerState is INITIALIZING, so this call
        // always takes the configs from PluginManager here.
        this.useAllLocalPluginConfig();
        // Restores pending upgrades saved by savePluginUpgradeInfo; initStatus needs them to
        // decide which apps need an upgrade.
        this.getNeedUpgradePluginConfigSetMap();
        this.initStatus();
        // Each listener is registered with this manager as its source.
        EventCenter.addHandlerWithSource(this, new ChannelSdkEventAdapter(this));
        EventCenter.addHandlerWithSource(this, this.networkStateListener);
        EventCenter.addHandlerWithSource(this, new ServerStateListener(this));
        EventCenter.addHandlerWithSource(this, new UserInfoChangeListener(this));
        // An app id of -1 tells listeners that the event covers all plugins.
        this.notifyPluginSwitchEvent(-1);
        this.notifyPluginStatusChange(-1);
    }

    public void onDbOpen() {
        super.onDbOpen();
        // The URL is stored in the same "pref_plugin" preferences that dropServerUrlIfNeed resets
        // once.
        PreferencesProxy proxy = ResourceHelper.getPreferencesProxy("pref_plugin");
        this.pluginConfigUrl = proxy.getString("plugin_config_url", "");
    }

    /**
     * Loaded plugins are released before loadedPlugins is cleared, so every wrapper gets its
     * release call; the delegate and callback caches and PluginManager are then reset.
     */
    public void uninit() {
        super.uninit();
        this.notifyPluginLogout();
        PluginDelegateCache.clearDelegates();
        PluginCallbacks.clearCallbacks();
        this.pluginStatusMap.clear();
        this.loadedPlugins.clear();
        this.upgradeConfigMap.clear();
        this.downloadingAppIds.clear();
        this.failedAppIds.clear();
        PluginManager.getInstance().reset();
        TTApiDelegate.release();
    }

    public void onMemoryLow() {
    }

    /**
     * Only internal id 10 is handled: its bytes are the config URL, decoded with the platform
     * default charset, and a new fetch is queued for it; other ids are ignored.
     */
    protected void onInternalNotify(int internalId, byte[] data) {
        switch(internalId) {
        case 10:
            this.lastConfigUrl = new String(data);
            this.onPluginConfigUrlChange(this.lastConfigUrl);
            break;
        default:
        }

    }

    public void registerCommand(int appId, int cmd) {
        this.registerAppIdCmd(appId, cmd);
    }

    /**
     * The app id travels in the payload's version field, and the packet goes out on command 10001;
     * the return value is whatever the network manager's send returns.
     */
    public int sendPluginTransmissionPacket(int appId, byte[] data) {
        BinaryPayload payload = new BinaryPayload();
        payload.version = appId;
        payload.payload = data;
        return ManagerProxy.getManager(INetworkManager.class).send(10001, payload);
    }

    /**
     * The sender puts the app id in the version field; the push is posted to the main thread only
     * when TTApiDelegate knows that plugin, and a payload that does not parse is logged and
     * dropped.
     */
    public void onTransmissionPush(byte[] data) {
        BinaryPayload payload;
        try {
            payload = BinaryPayload.parseFrom(data);
            int appId = payload.version;
            TTPluginInfo info = TTApiDelegate.getPlugin(appId);
            if (info != null) {
                this.postToMainThread(new PluginNotifyTask(this, appId, payload));
            }
        } catch (InvalidProtocolBufferNanoException e) {
            Log.d(this.className, "appId [%d] occur error");
            Log.e(this.className, e);
        }

    }

    /**
     * The appId argument is used as the command key into cmdToAppIds, and every plugin registered
     * for that command gets the same onNotify call. Both payloads are parsed first, so if either
     * fails to parse, no plugin is notified.
     */
    public void onResp(int resultType, int resultCode, int appId, byte[] extraData, byte[] data) {
        try {
            BinaryPayload payload = BinaryPayload.parseFrom(data);
            BinaryPayload extraPayload = BinaryPayload.parseFrom(extraData);
            // No registered set for this command means the response is dropped.
            Set appIds = (Set)this.cmdToAppIds.get(appId);
            if (appIds != null) {
                Iterator iterator = appIds.iterator();

                while(iterator.hasNext()) {
                    int pluginAppId = ((Integer)iterator.next()).intValue();
                    TTPluginInfo info = TTApiDelegate.getPlugin(pluginAppId);
                    if (info != null) {
                        ITTPlugin plugin = info.getPlugin();
                        if (plugin != null) {
                            plugin.onNotify(resultType, resultCode, payload.payload, extraPayload.payload);
                        } else {
                            Log.w(this.className, "plugin null");
                        }
                    } else {
                        Log.w(this.className, "info null");
                    }
                }
            }
        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(this.className, e);
        }

    }

    /**
     * Registers this manager as the channel service for the app, then stores the callback; a
     * second call for the same app replaces the earlier callback.
     */
    public void addChannelCallback(int appId, IChannelCallback callback) {
        ManagerProxy.getManager(ChannelService2.class).registerChannelService(appId, this);
        this.channelCallbacks.put(appId, callback);
    }

    public void removeChannelCallback(int appId) {
        this.channelCallbacks.remove(appId);
    }

    public void joinChannel(Context context, int appId, int channelId) {
        // Enters with an empty string, a null triple and 0 for the extra arguments; the outcome is
        // reported through JoinChannelResult for this app.
        ManagerProxy.getManager(ChannelService2.class).enterChannel(context, appId, channelId, "", (UInt32Triple)null, 0, new JoinChannelResult(this, this, appId));
    }

    public void quitChannel(int appId, int channelId) {
        // The outcome is reported through QuitChannelResult for this app.
        ManagerProxy.getManager(ChannelService2.class).quitChannel(appId, channelId, new QuitChannelResult(this, this, appId));
    }

    public void enableMic(int appId, boolean enable) {
        ManagerProxy.getManager(ChannelService2.class).enableMic(appId, enable);
    }

    public void enableSpeaker(int appId, boolean enable) {
        ManagerProxy.getManager(ChannelService2.class).enableSpeaker(appId, enable);
    }

    /**
     * The type argument is used as the app id into loadedPlugins; a loaded plugin receives
     * callPlugin code 101 with no data, and the channel id is not used.
     */
    public void onForceQuit(int type, int channelId) {
        PluginWrapper wrapper = this.loadedPlugins.get(type);
        if (wrapper != null) {
            ITTPlugin plugin = wrapper.getPlugin();
            if (plugin != null) {
                plugin.callPlugin(101, (byte[])null);
            }
        }

    }

    /**
     * CONFIG_FAIL overrides every app. containsKey is checked before getStatus, so an unknown app
     * returns NOT_EXISTS without creating a state entry.
     */
    public PluginStatus getPluginStatus(int appId) {
        return this.managerState == ManagerState.CONFIG_FAIL ? PluginStatus.CONFIG_FAIL : (!this.pluginStatusMap.containsKey(appId) ? PluginStatus.NOT_EXISTS : this.getStatus(appId).getStatus());
    }

    /**
     * Duplicates collapse in the set: registering app 3 then app 7 for cmd 5 gives {3, 7}, and
     * registering app 3 again leaves it unchanged.
     */
    private void registerAppIdCmd(int appId, int cmd) {
        Set set = (Set)this.cmdToAppIds.get(cmd);
        if (set == null) {
            set = new HashSet();
        }

        set.add(appId);
        this.cmdToAppIds.put(cmd, set);
    }

    /**
     * Three passes: drop pending upgrades already installed, derive each local app's state, then
     * let the remaining pending upgrades set the enabled flag and the need-upgrade flag.
     */
    private void initStatus() {
        Iterator iterator = this.upgradeConfigMap.entrySet().iterator();

        Entry entry;
        int appId;
        PluginConfig localConfig;
        // Pass 1: a pending upgrade whose selected version equals the local version (for example
        // both "12") is already installed, so it is removed through the iterator.
        while(iterator.hasNext()) {
            entry = (Entry)iterator.next();
            localConfig = this.localConfigMap.get(entry.getKey());
            if (localConfig != null && localConfig.getVersion().equals(((PluginConfigSet)entry.getValue()).selectConfig().getVersion())) {
                iterator.remove();
            }
        }

        iterator = this.localConfigMap.entrySet().iterator();

        while(iterator.hasNext()) {
            entry = (Entry)iterator.next();
            appId = ((Integer)entry.getKey()).intValue();
            localConfig = (PluginConfig)entry.getValue();
            PluginState status = this.getStatus(appId);
            // A disabled local config is marked disabled only; no ready or upgrade flags are set.
            if (!localConfig.isEnable()) {
                status.setEnabled(false);
            } else {
                // With the APK of the current version missing, the local config itself is queued
                // as an upgrade, unless one is already pending, so that it gets downloaded again.
                if (!(new PluginVersionDir(localConfig)).getApkFile().exists()) {
                    if (!this.upgradeConfigMap.containsKey(Integer.valueOf(appId))) {
                        this.setPluginNeedUpgrade(PluginConfigSet.fromPluginConfig(localConfig));
                    }

                    status.markNeedUpgrade();
                } else if (this.upgradeConfigMap.containsKey(Integer.valueOf(appId))) {
                    PluginConfigSet pcs = this.upgradeConfigMap.get(Integer.valueOf(appId));
                    // Versions are parsed as integers, so a non-numeric version throws
                    // NumberFormatException out of init; with "15" pending and "12" local, 15 > 12
                    // keeps the upgrade.
                    int upgradeVersion = Integer.valueOf(pcs.selectConfig().getVersion()).intValue();
                    int localVersion = Integer.valueOf(localConfig.getVersion()).intValue();
                    if (upgradeVersion > localVersion) {
                        // A forced upgrade makes the plugin ready only if the new APK is already
                        // on disk, and flags it for upgrade; a non-forced one leaves it ready on
                        // the old APK.
                        if (this.upgradeConfigMap.get(Integer.valueOf(appId)).selectConfig().isForceUpgrade()) {
                            boolean apkExists = (new PluginVersionDir(pcs.selectConfig())).getApkFile().exists();
                            status.markReady(apkExists);
                            status.markNeedUpgrade();
                        } else {
                            status.markReady(true);
                        }
                    } else {
                        // A pending version that is not newer than the local one is dropped, and
                        // the current APK counts as ready.
                        this.upgradeConfigMap.remove(Integer.valueOf(appId));
                        status.markReady(true);
                    }
                } else {
                    status.markReady(true);
                }

                status.setEnabled(true);
            }
        }

        // Saves the reconciled map, including removals and any upgrades queued for missing APKs.
        this.savePluginUpgradeInfo(this.upgradeConfigMap);
        iterator = this.upgradeConfigMap.entrySet().iterator();

        // Pass 3 also covers apps that have a pending upgrade but no local config: the upgrade's
        // enable flag wins, and a forced upgrade is flagged.
        while(iterator.hasNext()) {
            entry = (Entry)iterator.next();
            appId = ((Integer)entry.getKey()).intValue();
            PluginConfig config = ((PluginConfigSet)entry.getValue()).selectConfig();
            PluginState status = this.getStatus(appId);
            status.setEnabled(config.isEnable());
            if (config.isForceUpgrade()) {
                status.markNeedUpgrade();
            }
        }

    }

    /**
     * Apps already flagged for upgrade are skipped. Every other app becomes downloading, ready or
     * reset, depending on whether a download is running and whether its APK exists, and a status
     * event is sent for it. An upgrade check on Wi-Fi follows.
     */
    final void checkAllLocalStatus() {
        Iterator iterator = this.localConfigMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            int appId = ((Integer)entry.getKey()).intValue();
            PluginConfig config = (PluginConfig)entry.getValue();
            PluginState status = this.getStatus(appId);
            if (!status.isNeedUpgrade()) {
                if (this.isPluginDownloading(appId)) {
                    status.markDownloading();
                } else {
                    boolean exist = (new PluginVersionDir(config)).getApkFile().exists();
                    if (!exist) {
                        status.resetDownloadState();
                    } else {
                        status.markReady(true);
                    }
                }

                this.notifyPluginStatusChange(appId);
            }
        }

        // A null type makes tryCheckUpgradeAndDownload ask the network manager for the current
        // state.
        this.tryCheckUpgradeAndDownload((NetworkType)null);
    }

    private void useAllLocalPluginConfig() {
        Log.d(this.className, "useAllLocalPluginConfig");
        // Loads from PluginManager only before the server config made everything ready and only
        // when no configs are held yet, so server-installed configs are not overwritten.
        if (this.managerState != ManagerState.ALL_READY && this.localConfigMap.isEmpty()) {
            this.localConfigMap = PluginManager.getInstance().getPluginConfigs();
        } else {
            Log.d(this.className, "all ready, ignore local config");
        }

    }

    /**
     * Returns true when the app is already loadable or PluginManager has a config for it (which is
     * then copied into localConfigMap); returns false only when neither holds.
     */
    private boolean useLocalPluginConfig(int appId) {
        Log.d(this.className, "useLocalPluginConfig %d", new Object[]{appId});
        boolean result = true;
        if (this.isPluginReady(appId)) {
            Log.d(this.className, "appId %d is already, ignore", new Object[]{appId});
        } else {
            Map localMap = PluginManager.getInstance().getPluginConfigs();
            if (!MapUtils.isEmpty(localMap) && localMap.get(appId) != null) {
                ((Map)this.localConfigMap).put(appId, localMap.get(appId));
                Log.d(this.className, "user local config %d", new Object[]{appId});
            } else {
                Log.v(this.className, "local config of appId: " + appId + "not exist");
                result = false;
            }
        }

        return result;
    }

    private void onPluginConfigUrlChange(String configUrl) {
        this.workExecutor.execute(new ConfigUrlUpdateTask(this, configUrl));
    }

    /**
     * The file is a properties list of app id to config URL. Changed URLs are downloaded in
     * parallel, and the method blocks on a latch until they finish or a minute passes. It returns
     * false only when some download set the shared failure flag; an empty file sets ALL_FAIL and
     * still returns true.
     */
    final boolean checkServerPluginUrl(File configFile) {
        PreferencesProxy proxy = ResourceHelper.getPreferencesProxy("pref_plugin_urls");
        Map localPluginUrls = proxy.getAll();
        Properties p = PropertiesFiles.loadProperties(configFile);
        Set set = p.entrySet();
        boolean result = true;
        if (set.isEmpty()) {
            Log.i(this.className, "server plugin config is empty");
            this.managerState = ManagerState.ALL_FAIL;
        } else {
            // entrySet is a live view of the Properties, so removing key "12" here also removes it
            // from set and from the latch count below.
            p.remove("12");
            Iterator statusIterator = set.iterator();

            while(statusIterator.hasNext()) {
                Entry entry = (Entry)statusIterator.next();
                // Keys must be decimal integers, or Integer.parseInt throws out of this method.
                int appId = Integer.parseInt((String)entry.getKey());
                // Every app is marked as checking before any download starts, so listeners see the
                // whole batch change at once.
                this.getStatus(appId).markCheckingUpgrade();
                this.notifyPluginStatusChange(appId);
            }

            this.managerState = ManagerState.ALL_READY;
            // One count per entry: unchanged entries count down here, and changed ones hand the
            // latch and the shared failure flag to SingleConfigDownloadHandler.
            CountDownLatch latch = new CountDownLatch(set.size());
            final boolean[] downloadFailed = new boolean[]{false};
            Iterator urlIterator = set.iterator();

            while(urlIterator.hasNext()) {
                Entry entry = (Entry)urlIterator.next();
                int appId = Integer.parseInt((String)entry.getKey());
                String url = (String)entry.getValue();
                // Stored URLs use the app id as a string key, so app 7 is looked up as "7".
                String localUrl = (String)localPluginUrls.get(appId + "");
                // A null URL falls into the unchanged branch along with one equal to the stored
                // URL.
                if (url != null && !url.equals(localUrl)) {
                    // The path is the temp directory path followed directly by the app id, with no
                    // separator added; the old file is deleted so the download starts fresh.
                    final File file = new File(AppConfig.getFileConfig().getAppTempFileDirPath() + appId);
                    file.delete();
                    this.getStatus(appId).markConfigDownloading();
                    this.notifyPluginStatusChange(appId);
                    FileDownloader.download(url, file.getPath(), new SingleConfigDownloadHandler(this, appId, url, latch, downloadFailed));
                } else {
                    Log.d(this.className, "config not changed %d", new Object[]{appId});
                    latch.countDown();
                    this.useLocalPluginConfig(appId);
                    // Runs for each unchanged entry, so a file with several unchanged apps
                    // rechecks all local status and the Wi-Fi upgrade check several times.
                    this.checkAllLocalStatus();
                    this.notifyPluginStatusChange(appId);
                }
            }

            try {
                // The result of await is ignored, so after a timeout the method reports success or
                // failure from the flag alone, while downloads may still be running.
                latch.await(1L, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
                Log.e(this.className, e);
            }

            result = !downloadFailed[0];
        }

        return result;
    }

    /**
     * Stores under the app id as a string key, matching the lookup in checkServerPluginUrl, and
     * returns the result of putString.
     */
    final boolean saveSingleConfigPluginUrlToPreference(int appId, String url) {
        PreferencesProxy proxy = ResourceHelper.getPreferencesProxy("pref_plugin_urls");
        boolean result = proxy.putString(appId + "", url);
        return result;
    }

    /**
     * True only when both the APK and the config file exist in that version's directory.
     */
    public boolean checkVersionExist(PluginConfig config) {
        PluginDir pluginDir = new PluginDir(config.getAppId());
        PluginVersionDir versionedDir = new PluginVersionDir(pluginDir, config);
        File uncheckedApk = versionedDir.getApkFile();
        File uncheckedConfig = versionedDir.getConfigFile();
        boolean apkExists = uncheckedApk.exists();
        boolean configExists = uncheckedConfig.exists();
        Log.d(this.className, "checkVersionExists apk %s %b", new Object[]{versionedDir.getApkFile().getPath(), Boolean.valueOf(apkExists)});
        Log.d(this.className, "checkVersionExists config %s %b", new Object[]{versionedDir.getConfigFile().getPath(), Boolean.valueOf(configExists)});
        return apkExists && configExists;
    }

    /**
     * False when the APK is missing; otherwise compares the MD5 of the file's head with the
     * config's md5.
     */
    private boolean checkApkSameWithLocal(PluginConfig config) {
        PluginVersionDir pluginVersionDir = new PluginVersionDir(config);
        return !pluginVersionDir.getApkFile().exists()?false:FileMD5CheckUtils.checkFileHeadMD5(config.getMd5(), pluginVersionDir.getApkFile());
    }

    /**
     * Applies one server config set. Type 2 installs the config directly as current. Otherwise the
     * server version is compared with the installed one, the config is recorded as current or
     * pending, and an APK download is started when there is a URL and either Wi-Fi or
     * forceDownload.
     */
    final void install4DownloadConfigSet(PluginConfigSet configSet, boolean forceDownload) {
        PluginConfig config = configSet.selectConfig();
        PluginVersionDir versionedDir = new PluginVersionDir(config);
        int appId = configSet.getAppId();
        // Type 2 path: the config becomes current, its file is written, and the app is either
        // switched off or made the current version. Either way it is then marked ready and waiters
        // are woken.
        if (configSet.getType2() == 2) {
            this.localConfigMap.put(appId, configSet.selectConfig());
            versionedDir.writeConfig(config.toJson());
            if (!config.isEnable()) {
                this.setPluginNeedSwitchOff(configSet);
                this.getStatus(appId).setEnabled(false);
            } else {
                this.getStatus(appId).setEnabled(true);
                PluginManager.getInstance().replaceVersion(config, new PluginDir(appId));
            }

            this.notifyPluginConfigIsReady(appId);
            this.getStatus(appId).markReady(true);
            this.notifyPluginStatusChange(appId);
            this.notifyPluginSwitchEvent(appId);
        } else {
            Log.d(this.className, "%d svr version %s", new Object[]{Integer.valueOf(appId), config.getVersion()});
            // A server version older than the installed one is ignored, and the local config stays
            // current.
            if (PluginManager.getInstance().isOlderThanInstalled(config)) {
                Log.d(this.className, "%d svr version %s is Lower than local", new Object[]{Integer.valueOf(appId), config.getVersion()});
                this.useLocalPluginConfig(appId);
                this.getStatus(appId).markReady(true);
                this.notifyPluginStatusChange(appId);
            } else {
                PluginConfig localConfig = this.localConfigMap.get(appId);
                // Same version as the local config: the config is refreshed, and if the APK is
                // already there the method returns without sending a status event. Otherwise it
                // continues to the download path.
                if (localConfig != null && localConfig.getVersion().equals(config.getVersion())) {
                    this.updateCurrentPluginConfig(configSet);
                    PluginState status = this.getStatus(appId);
                    this.getStatus(appId).setEnabled(configSet.isEnable());
                    if (this.isPluginFileExists(appId)) {
                        status.markReady(true);
                        return;
                    }
                }

                boolean enable = config.isEnable();
                this.getStatus(appId).setEnabled(enable);
                PluginState status1;
                if (enable) {
                    // Enabled: the config is recorded as a pending upgrade (persisted) and written
                    // to its version directory before deciding whether to download.
                    this.saveUpgradeVersionConfig(configSet);
                    // An APK of this version already on disk with a matching head MD5 needs no
                    // download; the plugin is ready but flagged so upgradePlugin will swap it in.
                    if (this.checkApkSameWithLocal(config)) {
                        this.getStatus(appId).markReady(true);
                        this.getStatus(appId).markNeedUpgrade();
                        this.notifyPluginSwitchEvent(appId);
                        this.notifyPluginStatusChange(appId);
                        return;
                    }

                    // Forced: PluginManager switches to the new version at once, so the plugin is
                    // not ready until the APK arrives.
                    if (config.isForceUpgrade()) {
                        PluginManager.getInstance().replaceVersion(config, new PluginDir(appId));
                        this.getStatus(appId).markReady(false);
                        this.getStatus(appId).markNeedUpgrade();
                        this.notifyPluginStatusChange(appId);
                    } else if (!this.getStatus(appId).isLoadable()) {
                        status1 = this.getStatus(appId);
                        status1.markReady(true);
                        this.notifyPluginConfigIsReady(appId);
                    }
                } else {
                    // Disabled: not ready, and setPluginNeedSwitchOff drops its local config and
                    // pending upgrade.
                    this.getStatus(appId).markReady(false);
                    this.setPluginNeedSwitchOff(configSet);
                }

                // The config JSON is written for enabled and disabled configs alike.
                File configFile = versionedDir.getConfigFile();
                FileUtils.writeString4File(configFile, config.toJson());
                this.notifyPluginSwitchEvent(appId);
                // An app already in downloadingAppIds is not downloaded a second time.
                if (!this.isPluginDownloading(appId)) {
                    File apkFile = versionedDir.getApkFile();
                    String url = config.getDownloadUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // For app 7 the temp file is "<temp dir>/7.apk.temp"; it is deleted first
                        // so no partial data is kept, and the handler is given the final apk path.
                        final File tempFile = new File(AppConfig.getFileConfig().getAppTempFileDirPath() + File.separator + appId + ".apk.temp");
                        tempFile.delete();
                        // On a network other than Wi-Fi, the download happens only when the caller
                        // forces it.
                        boolean toDownload = this.isWifiNetwork() || forceDownload;
                        if (toDownload) {
                            this.getStatus(appId).markDownloading();
                            // Added to the downloading set before the download begins, so
                            // isPluginDownloading is true while PluginDownloadHandler runs.
                            this.setDownloadingPlugin(config);
                            this.notifyPluginStatusChange(appId);
                            Log.i(this.className, "plugin %d downloading %s", new Object[]{appId, url});
                            FileDownloader.download(url, tempFile.getPath(), new PluginDownloadHandler(this, appId, url, config, apkFile));
                        } else {
                            this.getStatus(appId).resetDownloadState();
                            this.notifyPluginStatusChange(appId);
                        }
                    } else {
                        Log.e(this.className, "appId %d download url is empty", new Object[]{appId});
                        // With no download URL, an enabled plugin falls back to its local config,
                        // or is marked failed if none exists.
                        if (configSet.isEnable()) {
                            if (this.useLocalPluginConfig(appId)) {
                                this.getStatus(appId).markReady(true);
                            } else {
                                this.getStatus(appId).markFail();
                                this.notifyPluginConfigIsFail(appId);
                            }

                            this.notifyPluginStatusChange(appId);
                        }
                    }
                }
            }
        }

    }

    /**
     * Creates and stores a fresh PluginState on first access, so callers can always update the
     * returned object in place.
     */
    protected PluginState getStatus(int appId) {
        PluginState status = this.pluginStatusMap.get(appId);
        if (status == null) {
            status = new PluginState();
            this.pluginStatusMap.put(appId, status);
        }

        return status;
    }

    private void setDownloadingPlugin(PluginConfig config) {
        this.downloadingAppIds.add(Integer.valueOf(config.getAppId()));
    }

    /**
     * Success clears the app from both the downloading and failed sets.
     */
    final void setDownloadPluginSuccess(int appId) {
        this.downloadingAppIds.remove(Integer.valueOf(appId));
        this.failedAppIds.remove(Integer.valueOf(appId));
    }

    /**
     * Moves the app from downloading to failed.
     */
    final void setDownloadPluginFailed(int appId) {
        this.downloadingAppIds.remove(Integer.valueOf(appId));
        this.failedAppIds.add(Integer.valueOf(appId));
    }

    /**
     * Makes the selected config current, stores its alpha rule under its version, writes the
     * config file, and logs the whole config map.
     */
    private void updateCurrentPluginConfig(PluginConfigSet configSet) {
        Log.d(this.className, "updatePluginConfig %d", new Object[]{Integer.valueOf(configSet.getAppId())});
        PluginConfig serverConfig = configSet.selectConfig();
        this.localConfigMap.put(Integer.valueOf(configSet.getAppId()), configSet.selectConfig());
        this.saveAlphaRule(serverConfig, configSet.getRule());
        Log.d(this.className, "afterUpdatePluginConfig configMap");
        Iterator iterator = this.localConfigMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            Log.d(this.className, "key %d, value %s", new Object[]{entry.getKey(), ((PluginConfig)entry.getValue()).toString()});
        }

        PluginVersionDir pluginVersionDir = new PluginVersionDir(serverConfig);
        pluginVersionDir.writeConfig(serverConfig.toJson());
    }

    /**
     * Unlike updateCurrentPluginConfig, this leaves localConfigMap alone: the config only becomes
     * a pending upgrade, saved together with its rule and config file.
     */
    private void saveUpgradeVersionConfig(PluginConfigSet configSet) {
        Log.d(this.className, "saveUpgradeVersionConfig %d", new Object[]{Integer.valueOf(configSet.getAppId())});
        PluginConfig serverConfig = configSet.selectConfig();
        this.setPluginNeedUpgrade(configSet);
        this.saveAlphaRule(serverConfig, configSet.getRule());
        PluginVersionDir pluginVersionDir = new PluginVersionDir(serverConfig);
        pluginVersionDir.writeConfig(serverConfig.toJson());
    }

    private void checkIfNeedUpgradeWithWifi() {
        Log.d(this.className, "checkNeedUpgradeWithWifi toUpgradeMapSize = " + this.upgradeConfigMap.size());
        this.workExecutor.execute(new WifiCheckTask(this));
    }

    /**
     * Runs only while no check is flagged; a null type is resolved from the network manager, and
     * only WIFI queues a WifiCheckTask.
     */
    final void tryCheckUpgradeAndDownload(NetworkType type) {
        if (!this.upgradeChecking.get()) {
            if (type == null) {
                type = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
            }

            if (type == NetworkType.WIFI) {
                this.upgradeChecking.set(true);
                this.checkIfNeedUpgradeWithWifi();
            }
        }

    }

    /**
     * Synchronized with loadPluginInternal. It skips apps already loaded, apps loading or
     * downloading, and configs not marked to load on start; a failure is logged and reported
     * through notifyPluginConfigIsFail.
     */
    private synchronized void loadPluginIfNeed(PluginConfig config) {
        int appId = config.getAppId();
        if (!this.loadedPlugins.containsKey(Integer.valueOf(appId))) {
            PluginState status = this.getStatus(appId);
            if (!status.isLoadingOrDownloading()) {
                if (config.isNeedLoadedOnStart()) {
                    try {
                        this.loadPluginInternal(this.context, appId);
                        Log.d(this.className, "load %d after download config finish", new Object[]{Integer.valueOf(appId)});
                    } catch (Exception e) {
                        Log.e(this.className, e);
                        this.notifyPluginConfigIsFail(appId);
                    }
                }
            }
        }

    }

    /**
     * Loads the plugin for the current local config, or returns null if there is none. The first
     * load creates the instance's plugin through its own class loader, registers it, sends code
     * 104 and deletes older version directories. Every call then makes this the current version
     * and marks the app loaded.
     */
    protected final synchronized PluginWrapper loadPluginInternal(Context context, int appId) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        PluginWrapper wrapper = this.loadedPlugins.get(Integer.valueOf(appId));
        PluginConfig config;
        if (this.localConfigMap.get(Integer.valueOf(appId)) != null) {
            config = this.localConfigMap.get(Integer.valueOf(appId));
        } else {
            config = this.localConfigMap.get(Integer.valueOf(appId));
        }

        if (config == null) {
            return null;
        } else {
            if (wrapper == null) {
                StatisticReporter.startEvent(null, "plugin_load_cost", "" + appId);
                PluginInstance instance = PluginManager.getInstance().getPlugin(config);
                ITTPlugin plugin = instance.getPlugin();
                if (plugin == null) {
                    // The state is not set to LOADING during an upgrade, so UPGRADING stays
                    // visible until markLoaded.
                    if (this.getStatus(appId).getStatus() != PluginStatus.UPGRADING) {
                        this.getStatus(appId).markLoading();
                        this.notifyPluginStatusChange(appId);
                    }

                    instance.load(context);
                    // The entrance class comes from the plugin's class loader and is built with
                    // its no-arg constructor; class and instantiation errors go to the caller.
                    Class clazz = instance.getClassLoader().loadClass(instance.getEntranceClassName());
                    plugin = (ITTPlugin)clazz.newInstance();
                    instance.setPlugin(plugin);
                }

                // The wrapper is registered in TTApiDelegate and loadedPlugins before code 104 is
                // sent, so the plugin can already be found while it handles that call.
                wrapper = new PluginWrapper(instance);
                TTApiDelegate.addPlugins(appId, instance);
                this.loadedPlugins.put(appId, wrapper);
                StatisticReporter.endEvent(null, "plugin_load_cost", "" + appId);
                plugin.callPlugin(104, (byte[])null);
                PluginDir pluginDir = new PluginDir(appId);
                // Older versions are removed only after this version loaded, so a failed load
                // keeps them.
                pluginDir.deleteVersionsBefore(config.getVersion());
            }

            PluginManager.getInstance().replaceVersion(config, new PluginDir(config.getAppId()));
            this.getStatus(appId).markLoaded();
            this.notifyPluginStatusChange(appId);
            return wrapper;
        }
    }

    /**
     * The channel callback is removed before the wrapper is released; the entry in loadedPlugins
     * stays.
     */
    private void releasePlugin(int appId, PluginWrapper wrapper) {
        this.removeChannelCallback(appId);
        wrapper.release();
    }

    /**
     * Releases every loaded plugin but does not remove them from loadedPlugins.
     */
    final void notifyPluginKickout() {
        Iterator iterator = this.loadedPlugins.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            this.releasePlugin(((Integer)entry.getKey()).intValue(), (PluginWrapper)entry.getValue());
        }

    }

    private void notifyPluginLogout() {
        Iterator iterator = this.loadedPlugins.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            this.releasePlugin(((Integer)entry.getKey()).intValue(), (PluginWrapper)entry.getValue());
        }

    }

    final void notifyAllPluginConfigIsFail() {
        this.notifyPluginConfigIsFail(-1);
    }

    /**
     * Only logs; no waiter is woken and no status changes.
     */
    final void notifyPluginConfigIsFail(int appId) {
        Log.e(this.className, "plugin %d is failed", new Object[]{Integer.valueOf(appId)});
    }

    final void notifyAllPluginConfigIsReady() {
        this.notifyPluginConfigIsReady(-1);
    }

    /**
     * A specific id wakes only that app's waiters. -1 switches to ALL_READY and wakes every
     * waiter, and does nothing when already ALL_READY.
     */
    final void notifyPluginConfigIsReady(int appId) {
        Log.i(this.className, "plugin %d is ready", new Object[]{Integer.valueOf(appId)});
        if (appId != -1) {
            this.awake(appId);
        } else if (this.managerState != ManagerState.ALL_READY) {
            this.managerState = ManagerState.ALL_READY;
            this.awake(-1);
        }

    }

    private void notifyPluginOnOff(int appId) {
        Log.i(this.className, "Plugin %d switch event", new Object[]{Integer.valueOf(appId)});
    }

    private void notifyPluginSwitchEvent(int appId) {
        Log.i(this.className, "plugin %d is switch on/off", new Object[]{Integer.valueOf(appId)});
        // Broadcast by method name to every IPluginLoadEvent client; -1 stands for all plugins.
        EventCenter.notifyClients(IPluginLoadEvent.class, "onPluginOnOff", new Object[]{Integer.valueOf(appId)});
    }

    final void notifyPluginStatusChange(int appId) {
        Log.i(this.className, "plugin %d status change", new Object[]{Integer.valueOf(appId)});
        EventCenter.notifyClients(IPluginLoadEvent.class, "onPluginStatusChange", new Object[]{Integer.valueOf(appId)});
    }

    private void notifyPluginLoaded(int appId, int resultCode) {
        Log.i(this.className, "plugin %d is loaded, error %d", new Object[]{Integer.valueOf(appId), Integer.valueOf(resultCode)});
    }

    /**
     * appId is not used; icons are fetched for the given uids and the result is adapted for the
     * plugin's callback.
     */
    public void getFaceInfoByUids(int appId, List<Integer> uids, IPluginOperateCallback callback) {
        ImageLoader2 imageLoader2 = ManagerProxy.getManager(ImageLoader2.class);
        imageLoader2.batchGetSmallIconsByUid(uids, new PluginOperateCallbackAdapter(this, this, callback));
    }

    /**
     * Returns -1 when the plugin is not loaded or its instance is null.
     */
    public int getPluginCurrentTabIndex(int appId) {
        PluginWrapper wrapper = this.loadedPlugins.get(appId);
        int result = -1;
        if (wrapper == null) {
            Log.e(this.className, "wrapper %d is null", new Object[]{Integer.valueOf(appId)});
        } else {
            ITTPlugin plugin = wrapper.getPlugin();
            if (plugin == null) {
                Log.e(this.className, "plugin %d is null", new Object[]{Integer.valueOf(appId)});
            } else {
                result = plugin.getCurrentTabIndex();
            }
        }

        return result;
    }

    /**
     * Returns null when the plugin is not loaded or its instance is null.
     */
    public List<String> getInitTabArray(int appId) {
        PluginWrapper wrapper = this.loadedPlugins.get(appId);
        Object result = null;
        if (wrapper == null) {
            Log.e(this.className, "wrapper %d is null", new Object[]{Integer.valueOf(appId)});
        } else {
            ITTPlugin plugin = wrapper.getPlugin();
            if (plugin == null) {
                Log.e(this.className, "plugin %d is null", new Object[]{Integer.valueOf(appId)});
            } else {
                result = plugin.getInitTabArray();
            }
        }

        return (List)result;
    }

    public boolean isPluginLoaded(int appId) {
        return this.loadedPlugins.containsKey(Integer.valueOf(appId));
    }

    /**
     * Goes through getStatus, so asking about an unknown app creates its state entry, and
     * getPluginStatus will no longer return NOT_EXISTS for it.
     */
    public boolean isPluginReady(int appId) {
        return this.getStatus(appId).isLoadable();
    }

    /**
     * Logs the whole config map, then checks the APK of the current local version; false when the
     * app has no local config.
     */
    public boolean isPluginFileExists(int appId) {
        Log.d(this.className, "isPluginFileExists configMap");
        Iterator iterator = this.localConfigMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry e = (Entry)iterator.next();
            Log.d(this.className, "key %d, value %s", new Object[]{e.getKey(), ((PluginConfig)e.getValue()).toString()});
        }

        PluginConfig config = this.localConfigMap.get(Integer.valueOf(appId));
        boolean result = false;
        if (config != null) {
            PluginDir pluginDir = new PluginDir(config.getAppId());
            PluginVersionDir versionedDir = new PluginVersionDir(pluginDir, config);
            result = versionedDir.getApkFile().exists();
            Log.i(this.className, "isPluginFileExists %s == %b", new Object[]{versionedDir.getApkFile().getPath(), Boolean.valueOf(result)});
        }

        return result;
    }

    /**
     * Keeps one rule per version for each app: saving version "12" again replaces its rule, other
     * versions keep theirs, and a null config does nothing.
     */
    private void saveAlphaRule(PluginConfig serverConfig, final String rule) {
        if (serverConfig != null) {
            Map map = PluginManager.getInstance().loadAlphaConfig(serverConfig.getAppId());
            if (map == null) {
                map = new HashMap();
            }

            map.put(serverConfig.getVersion(), rule);
            PluginManager.getInstance().saveAlphaConfig(serverConfig.getAppId(), map);
        }

    }

    /**
     * Blocks until isPluginReady is true, with no overall timeout. Each wait lasts at most 1000
     * ms, so a missed notify only delays the next check; an interrupt is logged and the loop goes
     * on.
     */
    protected void waitAppId(int appId) {
        Log.d(this.className, "will wait %d", new Object[]{Integer.valueOf(appId)});
        boolean notReady = !this.isPluginReady(appId);

        while(notReady) {
            Log.d(this.className, "will lock %d", new Object[]{Integer.valueOf(appId)});
            synchronized(waitLock) {
                notReady = !this.isPluginReady(appId);
                if (notReady) {
                    // putIfAbsent makes every waiter on the same app use the first stored Integer
                    // as its monitor, so one notifyAll wakes them all.
                    this.waitingAppIds.putIfAbsent(Integer.valueOf(appId), Integer.valueOf(appId));
                }
            }

            if (notReady) {
                try {
                    Log.d(this.className, "wait %d", new Object[]{Integer.valueOf(appId)});
                    Integer localLock = this.waitingAppIds.get(Integer.valueOf(appId));
                    // awake may already have removed the entry after the check above; the loop
                    // then checks readiness again at once.
                    if (localLock != null) {
                        synchronized(localLock) {
                            this.waitingAppIds.get(Integer.valueOf(appId)).wait(1000L);
                        }
                    }
                } catch (Exception e) {
                    Log.e(this.className, e);
                }
            }
        }

    }

    /**
     * -1 notifies every registered monitor and empties the map; a specific id removes only its
     * entry and notifies it. Either way it runs under waitLock, so no new waiter can register
     * halfway through.
     */
    private void awake(int appId) {
        Log.d(this.className, "will awake %d", new Object[]{Integer.valueOf(appId)});
        synchronized(waitLock) {
            try {
                Log.d(this.className, "awake %d", new Object[]{Integer.valueOf(appId)});
                if (appId == -1) {
                    Iterator iterator = this.waitingAppIds.values().iterator();

                    while(iterator.hasNext()) {
                        Integer localLock = (Integer)iterator.next();

                        try {
                            // notifyAll needs the monitor of the object the waiter is blocked on
                            synchronized(localLock) {
                                localLock.notifyAll();
                            }
                        } catch (IllegalMonitorStateException e) {
                            ;
                        }
                    }

                    this.waitingAppIds.clear();
                } else {
                    Integer localLock = this.waitingAppIds.remove(Integer.valueOf(appId));
                    if (localLock != null) {
                        synchronized(localLock) {
                            localLock.notifyAll();
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(this.className, e);
            }

        }
    }

    /**
     * Returns the live key view of the concurrent map, so later loads and removals show through;
     * the lock covers only the call itself.
     */
    public synchronized Set<Integer> getLoadedPlugins() {
        return this.loadedPlugins.keySet();
    }

    /**
     * Returns the map itself, not a copy, so callers see later changes and any change they make
     * affects this manager.
     */
    public Map<Integer, PluginConfig> getPluginConfigMap() {
        return this.localConfigMap;
    }

    public PluginConfig getCurrentPluginConfig(int appId) {
        return this.localConfigMap.get(Integer.valueOf(appId));
    }

    /**
     * Only DISABLE counts as off, so an unknown app reports enabled, and its state entry gets
     * created.
     */
    public boolean isPluginEnable(int appId) {
        return this.getStatus(appId).getStatus() != PluginStatus.DISABLE;
    }

    /**
     * If a download is running or has just been queued, nothing loads now. Otherwise a pending
     * upgrade whose APK is ready replaces the current version, and loadPlugin runs.
     */
    public void upgradePlugin(Context context, int appId, ResultCallback resultCallback) {
        Log.d(this.className, "upgrade Plugin %d", new Object[]{Integer.valueOf(appId)});
        if (this.downloadPluginIfNeed(appId)) {
            Log.d(this.className, "plugin %d downloading", new Object[]{Integer.valueOf(appId)});
        } else {
            PluginWrapper wrapper = this.loadedPlugins.get(appId);
            if (this.getStatus(appId).isNeedUpgrade()) {
                this.releasePluginAndUpgradeConfig(appId, wrapper);
            }

            this.loadPlugin(context, appId, resultCallback);
        }

    }

    /**
     * Returns true when a download is running or was just queued through InstallConfigTask.
     * Returns false when there is no pending upgrade or its APK already exists.
     */
    private boolean downloadPluginIfNeed(int appId) {
        PluginConfigSet configSet = this.upgradeConfigMap.get(appId);
        if (configSet == null) {
            return false;
        } else {
            PluginConfig config = configSet.selectConfig();
            PluginVersionDir pluginVersionDir = new PluginVersionDir(config);
            boolean exist = pluginVersionDir.getApkFile().exists();
            if (exist) {
                return false;
            } else if (this.isPluginDownloading(appId)) {
                this.getStatus(appId).markDownloading();
                this.notifyPluginStatusChange(appId);
                return true;
            } else {
                this.workExecutor.execute(new InstallConfigTask(this, configSet));
                return true;
            }
        }
    }

    /**
     * True when nothing is pending, so callers treat a plugin with no upgrade as up to date.
     */
    public boolean isNewVersionPluginDownloadedAlready(int appId) {
        PluginConfigSet configSet = this.upgradeConfigMap.get(appId);
        if (configSet == null) {
            return true;
        } else {
            PluginVersionDir pluginVersionDir = new PluginVersionDir(configSet.selectConfig());
            return pluginVersionDir.getApkFile().exists();
        }
    }

    /**
     * appId is ignored; the whole config fetch is run again with the last URL received.
     */
    public void refreshPluginConfig(int appId) {
        this.onPluginConfigUrlChange(this.lastConfigUrl);
    }

    /**
     * Synchronized with setPluginNeedUpgrade and removePluginNeedUpgrade, which change this map
     * and save it.
     */
    public synchronized boolean isPluginNeedUpgrade(int appId) {
        return this.upgradeConfigMap.containsKey(appId);
    }

    /**
     * Returns null when the plugin is not loaded.
     */
    public Fragment startFragment(int appId) {
        PluginWrapper wrapper = this.loadedPlugins.get(appId);
        if (wrapper == null) {
            Log.e(this.className, "startFragment %d but wrapper is null", new Object[]{Integer.valueOf(appId)});
            return null;
        } else {
            Log.i(this.className, "startFragment %d", new Object[]{Integer.valueOf(appId)});
            return wrapper.getFragment();
        }
    }

    public void start(Context context, int appId) {
        PluginWrapper wrapper = this.loadedPlugins.get(appId);
        if (wrapper == null) {
            Log.e(this.className, "start %d but wrapper is null", new Object[]{Integer.valueOf(appId)});
        } else {
            Log.i(this.className, "start %d", new Object[]{Integer.valueOf(appId)});
            wrapper.load2(context);
        }

    }

    /**
     * tabId is used as the app id key into loadedPlugins.
     */
    public void onTabChange(int tabId, int tabIndex) {
        PluginWrapper wrapper = this.loadedPlugins.get(tabId);
        if (wrapper == null) {
            Log.e(this.className, "start %d but wrapper is null", new Object[]{Integer.valueOf(tabId)});
        } else {
            Log.i(this.className, "start %d", new Object[]{Integer.valueOf(tabId)});
            ITTPlugin plugin = wrapper.getPlugin();
            if (plugin == null) {
                Log.e(this.className, "plugin %d is null", new Object[]{Integer.valueOf(tabId)});
            } else {
                plugin.onTabChange(tabIndex);
            }
        }
    }

    /**
     * Returns false when the plugin is not loaded, true once the jump is passed to the wrapper.
     */
    public boolean toJump(Context context, int appId, int type, String params) {
        PluginWrapper wrapper = this.loadedPlugins.get(appId);
        if (wrapper == null) {
            Log.e(this.className, "jump %d type %d [%s] but wrapper is null", new Object[]{Integer.valueOf(appId), Integer.valueOf(type), params});
            return false;
        } else {
            Log.i(this.className, "jump %d type %d [%s]", new Object[]{Integer.valueOf(appId), Integer.valueOf(type), params});
            wrapper.jumpTo(context, type, params);
            return true;
        }
    }

    /**
     * Does nothing until the new APK exists. It then removes the pending upgrade, releases and
     * unregisters the old plugin, installs the new config as current and marks it UPGRADING, so
     * the next loadPluginInternal keeps that state until it is loaded.
     */
    private void releasePluginAndUpgradeConfig(int appId, PluginWrapper wrapper) {
        if (!this.isNewVersionPluginDownloadedAlready(appId)) {
            Log.i(this.className, "no need to release plugin cause new version is not ready %d success", new Object[]{Integer.valueOf(appId)});
        } else {
            PluginConfigSet configSet = this.removePluginNeedUpgrade(appId);
            if (configSet == null) {
                Log.w(this.className, "no plugin %d to upgrade", new Object[]{Integer.valueOf(appId)});
            } else {
                Log.d(this.className, "toUpgradePlugin %s", new Object[]{GsonUtil.getGson().toJson(configSet)});
                PluginConfig config = configSet.selectConfig();
                if (wrapper != null) {
                    Log.i(this.className, "release plugin %d", new Object[]{Integer.valueOf(appId)});
                    this.releasePlugin(appId, wrapper);
                }

                // The entry is removed even when no wrapper was passed in, so the next load builds
                // a new wrapper from the new config.
                this.loadedPlugins.remove(appId);
                this.localConfigMap.remove(appId);
                TTApiDelegate.removePlugin(appId);
                PluginManager.getInstance().removePlugin(config.getPackageId());
                // The removal just above followed by this put leaves the pending config as the
                // current one.
                this.localConfigMap.put(appId, config);
                this.getStatus(appId).markUpgrading();
                this.notifyPluginStatusChange(appId);
                Log.i(this.className, "upgrade plugin config %d success", new Object[]{Integer.valueOf(appId)});
            }
        }
    }

    /**
     * Every change saves the whole map again.
     */
    private synchronized void setPluginNeedUpgrade(PluginConfigSet configSet) {
        this.upgradeConfigMap.put(configSet.getAppId(), configSet);
        this.savePluginUpgradeInfo(this.upgradeConfigMap);
    }

    /**
     * Clears the failure mark, drops any pending upgrade, removes the current config, and writes
     * the switched-off version as "currentVersion" in the app's existing config file.
     */
    private void setPluginNeedSwitchOff(PluginConfigSet configSet) {
        Log.i(this.className, "set plugin off %d", new Object[]{Integer.valueOf(configSet.getAppId())});
        this.failedAppIds.remove(Integer.valueOf(configSet.getAppId()));
        int appId = configSet.getAppId();
        if (this.isPluginNeedUpgrade(appId)) {
            this.removePluginNeedUpgrade(appId);
        }

        this.localConfigMap.remove(Integer.valueOf(configSet.getAppId()));
        PluginDir pluginDir = new PluginDir(configSet.getAppId());
        File configFile = pluginDir.getExistingConfigFile();
        PropertiesFiles.writeProperty(configFile, "currentVersion", configSet.selectConfig().getVersion());
    }

    private synchronized PluginConfigSet removePluginNeedUpgrade(int appId) {
        PluginConfigSet configSet = this.upgradeConfigMap.remove(appId);
        this.savePluginUpgradeInfo(this.upgradeConfigMap);
        return configSet;
    }

    /**
     * Writes the whole map as one JSON string under "need_upgrades"; Gson writes the Integer keys
     * as JSON object names.
     */
    private void savePluginUpgradeInfo(Map<Integer, PluginConfigSet> map) {
        Gson encoder = new Gson();
        String json = encoder.toJson(map);
        PreferencesProxy proxy = ResourceHelper.getPreferencesProxy("need_upgrade_plugins");
        proxy.putString("need_upgrades", json);
        Log.d(this.className, "savePluginUpgradeInfo [%s]", new Object[]{json});
    }

    private void cleanPluginNeedUpgradePreference() {
        PreferencesProxy proxy = ResourceHelper.getPreferencesProxy("need_upgrade_plugins");
        proxy.putString("need_upgrades", "");
    }

    /**
     * A null parse result clears the existing map. Otherwise the field points to the map Gson
     * builds, with the element type from PluginManagerHolder.
     */
    private void getNeedUpgradePluginConfigSetMap() {
        PreferencesProxy proxy = ResourceHelper.getPreferencesProxy("need_upgrade_plugins");
        String json = proxy.getString("need_upgrades");
        Map map = (Map)GsonUtil.getGson().fromJson(json, (new PluginManagerHolder(this)).getType());
        if (map != null) {
            this.upgradeConfigMap = map;
        } else {
            this.upgradeConfigMap.clear();
        }

    }

    private boolean isWifiNetwork() {
        NetworkType type = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        return type == NetworkType.WIFI;
    }

    /**
     * Checks for null so it can be called before init has created the set.
     */
    public boolean isPluginDownloading(int appId) {
        return this.downloadingAppIds != null && this.downloadingAppIds.contains(Integer.valueOf(appId));
    }

    /**
     * Works only on app 11: selecting sends the tab event, then code 104 to the plugin;
     * deselecting sends code 105.
     */
    public void onHCTabSelected(boolean selected) {
        Log.d(this.className, "onHCTabChange %b", new Object[]{Boolean.valueOf(selected)});
        PluginWrapper wrapper = this.loadedPlugins.get(11);
        if (wrapper != null) {
            ITTPlugin plugin = wrapper.getPlugin();
            if (plugin != null) {
                if (selected) {
                    EventCenter.notifyClients(IPluginLoadEvent.IHCTabChangeEvent.class, "onHCTabChange", new Object[]{Boolean.valueOf(true)});
                    if (this.isPluginLoaded(11)) {
                        plugin.callPlugin(104, (byte[])null);
                    }
                } else if (this.isPluginLoaded(11)) {
                    plugin.callPlugin(105, (byte[])null);
                }
            } else {
                Log.d(this.className, "HC-PLUGIN is null");
            }
        } else {
            Log.d(this.className, "HC-PLUGIN not loaded");
        }

    }

    /**
     * Runs at most once per stored flag: the flag is written first, then the need-upgrade
     * preference is set to the empty string.
     */
    private void dropServerUrlIfNeed() {
        PreferencesProxy p = ResourceHelper.getPreferencesProxy("pref_plugin");
        boolean cleaned = p.getBoolean("plugin_config_cleaned", false);
        if (!cleaned) {
            p.putBoolean("plugin_config_cleaned", true);
            PreferencesProxy pp = ResourceHelper.getPreferencesProxy("pref_plugin_urls");
            pp.getAll().clear();
            p = ResourceHelper.getPreferencesProxy("pref_plugin");
            p.getAll().clear();
            this.cleanPluginNeedUpgradePreference();
        }

    }

    /**
     * Passes the manager's context to the repository check of the PluginRootDir singleton.
     */
    private void cleanPluginRepo() {
        PluginRootDir.getInstance().checkRepo(this.context);
    }
}
