/*
 * Process-wide singleton that installs plugin packages from bundled assets into the on-disk
 * repository, records each plugin's version and loads plugins into memory. init runs once until
 * reset. On an empty repository it installs every enabled asset plugin; otherwise it installs
 * type-1 asset plugins newer than the recorded version. It then reads each plugin's
 * current-version descriptor into pluginConfigs. Each plugin folder's properties file keeps
 * currentVersion and oldVersion, with "-1" marking a blocked plugin.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.TTApiDelegate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
    private static PluginManager instance;

    /**
     * Keyed by package id. PluginInstrumentation looks for a key that is a prefix of an activity
     * class name.
     */
    private Map<String, PluginInstance> plugins = new HashMap<String, PluginInstance>();

    /**
     * Keyed by app id; init fills it from each plugin's current-version descriptor.
     */
    private Map<Integer, PluginConfig> pluginConfigs = new ConcurrentHashMap<Integer, PluginConfig>();

    private Context context;
    private boolean initialized;

    private PluginManager() {
        initialized = false;
    }

    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * Through reflection, drops entries from LayoutInflater's static constructor cache whose keys
     * contain the package fragment. Later inflation then looks those view classes up again instead
     * of reusing cached constructors.
     */
    public static void clearInflaterCache() {
        com.rennonix.ga.base.util.Log.i("PluginManager", "cleanInflaterCache");
        try {
            Field f = LayoutInflater.class.getDeclaredField("sConstructorMap");
            f.setAccessible(true);
            Object fv = f.get(null);
            if (fv != null && fv instanceof HashMap) {
                final HashMap map = (HashMap) fv;
                // Keys are gathered first and removed afterwards, because removing while iterating
                // the key set would throw ConcurrentModificationException.
                List<String> pluginKeys = new ArrayList<String>();

                Set<String> ks = map.keySet();
                for (String k : ks) {
                    if (k.contains("com.rennonix.happy")) {
                        pluginKeys.add(k);
                    }
                }
                if (!pluginKeys.isEmpty()) {
                    for (String k : pluginKeys) {
                        map.remove(k);
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void init(Context mContext) {
        // Only reset clears this flag, so the context passed to later calls is ignored.
        if (!initialized) {
            context = mContext;

            PluginRootDir rootDir = PluginRootDir.getInstance();
            //如果仓库为空标识第一次启动
            if (rootDir.isEmpty()) {
                Log.d("PluginManager", "local repo is empty install plugin from assets to local repo");
                installAssetPlugins();
            } else {
                installLatestPlugins();
            }

            final List<PluginDir> pluginDirs = rootDir.listPluginDirs(context);
            Log.i("PluginManager", "pluginDirs : " + ListUtils.toPlanString(pluginDirs));

            Gson encoder = new Gson();
            for (PluginDir dir : pluginDirs) {
                // Null means the plugin is blocked ("-1"), so it gets no entry in pluginConfigs.
                PluginVersionDir currentVersion = VersionResolver.getCurrentVersion(dir);
                if (currentVersion == null) {
                    Log.i("PluginManager", "PluginVersion null cause of plugin block");
                    continue;
                }
                File configFile = currentVersion.getConfigFile();
                // A version folder without its JSON descriptor is treated as broken and deleted.
                if (!configFile.exists()) {
                    Log.i("PluginManager", "configFile [%s] not exists", configFile.getAbsolutePath());
                    FileUtils.deleteDir(currentVersion);
                    continue;
                }
                try (FileReader reader = new FileReader(configFile)) {
                    PluginConfig config = encoder.fromJson(reader, PluginConfig.class);
                    if (config == null) {
                        Log.w("PluginManager", "configFile [%s] to Config null", configFile.getAbsolutePath());
                        continue;
                    }
                    // A later folder with the same app id replaces the earlier entry.
                    pluginConfigs.put(config.getAppId(), config);
                } catch (IOException e) {
                    Log.e("PluginManager", e);
                }
            }
            initialized = true;
        }
    }

    /**
     * For each type-1 set whose selected config is newer than the recorded version, copies the apk
     * into that version's folder. It then records the version as currentVersion, moving the
     * previous value to oldVersion, and writes the JSON descriptor last.
     */
    private void installLatestPlugins() {
        File assetJson = new File("tt_plugins" + File.separator + "tt_config.json");
        final List<PluginConfigSet> configs = PluginConfigSet.loadFromAssets(context, assetJson.getPath());
        if (configs == null) {
            Log.w("PluginManager", "configs null when install");
            return;
        } else {
            for (PluginConfigSet cs : configs) {
                final PluginConfig config = cs.selectConfig();
                Log.d("PluginManager", "installLatestPlugin4Assets AppId: %d configSet version %s ", config.getAppId(), config.getVersion());
                if (isNewerThanInstalled(config) && cs.getType2() == 1) {
                    PluginDir pdir = new PluginDir(config.getAppId());
                    PluginVersionDir versionDir = copyAssetFile(config, pdir);
                    replaceVersion(config, pdir);
                    versionDir.writeConfig(config.toJson());
                }
            }
        }
    }

    /**
     * True only when the config's version is strictly below currentVersion, or below the highest
     * downloaded version folder when the plugin is blocked. An equal version counts as not older,
     * and a missing properties file gives false.
     */
    public boolean isOlderThanInstalled(PluginConfig config) {
        boolean oldVersion = true;
        PluginDir pluginDir = new PluginDir(config.getAppId());
        File file = pluginDir.getExistingConfigFile();
        int versionCode = Integer.parseInt(config.getVersion());

        if (file.exists()) {
            String versionStr = PropertiesFiles.readProperty(file, "currentVersion");
            if (versionStr.equals("-1")) {
                // 处于拔乱状态且tt_config内带的版本号比最新已下载的版本号大，则更新插件
                int latestVersion = pluginDir.getLatestVersion();
                oldVersion = versionCode >= latestVersion ? false : true;
            } else {
                // An empty or unparsable currentVersion stays -1, so any non-negative config
                // version counts as not older.
                int currentVersion = -1;
                try {
                    currentVersion = Integer.parseInt(versionStr);
                } catch (NumberFormatException e) {
                    Log.e("PluginManager", e);
                    Log.w("PluginManager", "config %s", config.toString());
                }
                Log.d("PluginManager", "appId %d checkVersionLowerThanExist current version %d configversion %d", config.getAppId(),
                      currentVersion, versionCode);
                oldVersion = versionCode >= currentVersion ? false : true;
            }
        } else {
            oldVersion = false;
        }
        return oldVersion;
    }

    /**
     * True when no properties file exists yet, or when the config version exceeds currentVersion.
     * For a blocked plugin it must instead exceed the highest downloaded version. Example:
     * currentVersion 5 with config 6 gives true, and config 5 gives false.
     */
    public boolean isNewerThanInstalled(PluginConfig config) {
        boolean newVersion = true;
        PluginDir pluginDir = new PluginDir(config.getAppId());
        File file = pluginDir.getExistingConfigFile();
        int versionCode = Integer.parseInt(config.getVersion());
        if (file.exists()) {
            String versionStr = PropertiesFiles.readProperty(file, "currentVersion");
            if (versionStr.equals("-1")) {
                // 处于拔乱状态且tt_config内带的版本号比最新已下载的版本号大，则更新插件
                int latestVersion = pluginDir.getLatestVersion();
                newVersion = versionCode <= latestVersion ? false : true;
            } else {
                // An empty or unparsable currentVersion stays -1, so any non-negative config
                // version counts as newer.
                int currentVersion = -1;
                try {
                    currentVersion = Integer.parseInt(versionStr);
                } catch (NumberFormatException e) {
                    Log.e("PluginManager", e);
                    Log.w("PluginManager", "config %s", config.toString());
                }
                Log.d("PluginManager", "appId %d checkVersionHigherThanExist current version %d configversion %d", config.getAppId(),
                      currentVersion, versionCode);
                newVersion = versionCode <= currentVersion ? false : true;
            }
        }
        return newVersion;

    }

    /**
     * First-run path. For each enabled set, installs the default config and, if present, the alpha
     * config. It then writes a JSON map from version to rule. Example: default "5" with alpha "6"
     * and rule "3,7" gives {"5":"","6":"3,7"}. If both share a version, the alpha rule wins.
     */
    private void installAssetPlugins() {
        File assetJson = new File("tt_plugins" + File.separator + "tt_config.json");
        List<PluginConfigSet> configs = PluginConfigSet.loadFromAssets(context, assetJson.getPath());
        if (configs == null) {
            Log.w("PluginManager", "configs null when install");
            return;
        }
        Log.d("PluginManager", "configs [%s]", ListUtils.toPlanString(configs));
        Gson encoder = new Gson();
        for (PluginConfigSet c : configs) {
            if (!c.isEnable()) {
                Log.i("PluginManager", "assets plugin %d is disable", c.getAppId());
                continue;
            }
            PluginDir dir = new PluginDir(c.getAppId());
            dir.getConfigFile(true);
            Map<String, String> rules = new HashMap<String, String>();
            PluginConfig defaultConfig = c.getDefaultConfig();
            installAssetPlugin(defaultConfig, dir);
            rules.put(defaultConfig.getVersion(), "");
            PluginConfig alphaConfig = c.getAlphaConfig();
            if (alphaConfig != null) {
                installAssetPlugin(alphaConfig, dir);
                rules.put(alphaConfig.getVersion(), c.getRule());
            }

            FileUtils.writeString4File(dir.getConfigSetFile(), encoder.toJson(rules));
        }
    }

    /**
     * Returns null when the config-set file is missing or unreadable. Otherwise returns the
     * version-to-rule map written by installAssetPlugins or saveAlphaConfig.
     */
    public Map<String, String> loadAlphaConfig(int pluginId) {
        Map<String, String> rules = null;
        PluginDir dir = new PluginDir(pluginId);

        File configFile = dir.getConfigSetFile();
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                rules = GsonUtil.getGson().fromJson(reader, new AlphaConfigToken(this).getType());
            } catch (FileNotFoundException e) {
                Log.v("PluginManager", "alpha config not found " + pluginId);
            } catch (IOException e) {
                Log.e("PluginManager", e);
            }
        }
        return rules;
    }

    public void saveAlphaConfig(int pluginId, Map<String, String> rules) {
        // A null map leaves the file as it is, but the change hook runs either way.
        if (rules != null) {
            Gson encoder = new Gson();
            FileUtils.writeString4File(new PluginDir(pluginId).getConfigSetFile(), encoder.toJson(rules));
        }
        onAlphaConfigChanged(pluginId);
    }

    private void onAlphaConfigChanged(int appid) {
    }

    /**
     * 把assets内的插件安装到内部目录
     */
    public void installAssetPlugin(PluginConfig cg, PluginDir dir) {
        if (cg == null) {
            Log.v("PluginManager", "asset plugin congfig null : " + dir.getAbsolutePath());
        }

        PluginVersionDir versionDir = new PluginVersionDir(dir, cg);
        // When both this version's descriptor and its apk exist, nothing is copied or recorded, so
        // repeating the call for an installed version changes nothing.
        if (!versionDir.getConfigFile().exists() || !versionDir.getApkFile().exists()) {

            // delete any stale apk, copy new one from assets
            versionDir.getApkFile().delete();

            String assetFile = cg.getAssetsPath();
            Log.d("PluginManager", "assetFile== " + assetFile);
            // getAssets() 从assets 下取出apk文件 ,filename 为文件的名字
            FileUtils.copyFile4Assets(context, assetFile, versionDir.getApkFile());
            // save version config file
            Gson encoder = new Gson();
            String configString = encoder.toJson(cg);
            FileUtils.writeString4File(versionDir.getConfigFile(), configString);

            // save current version
            String oldVersion = PropertiesFiles.readProperty(dir.getExistingConfigFile(), "currentVersion");
            // A recorded currentVersion only moves up. With 5 recorded, installing 6 sets
            // currentVersion 6 and oldVersion 5, while installing 4 leaves both as they are. With
            // nothing recorded, both get the installed version.
            if (!TextUtils.isEmpty(oldVersion)) {
                Log.v("j.doe", "currentVersion is not empty");
                int oldVersionCode = Integer.parseInt(oldVersion);
                int currentVersionCode = Integer.parseInt(cg.getVersion());
                if (currentVersionCode > oldVersionCode) {
                    // 如果当前版本比上一个版本还大，更新当前版本及旧版本
                    PropertiesFiles.writeProperty(dir.getExistingConfigFile(), "currentVersion", currentVersionCode + "");
                    PropertiesFiles.writeProperty(dir.getExistingConfigFile(), "oldVersion", oldVersionCode + "");
                }
            } else {
                Log.v("j.doe", "currentVersion is empty -> " + oldVersion);
                // 第一次安装apk，仓库中上个版本为空，就把旧版本改为这个新版本
                PropertiesFiles.writeProperty(dir.getExistingConfigFile(), "currentVersion", cg.getVersion());
                PropertiesFiles.writeProperty(dir.getExistingConfigFile(), "oldVersion", cg.getVersion());
            }
        }
    }

    /**
     * 直接加载内部的插件， 在内部显式调用
     */
    private PluginInstance loadInternalPlugin(PluginConfig cg) {
        Log.i("PluginManager", "load internal %s", cg);
        if (cg == null) {
            return null;
        }
        // An instance already registered with the API delegate for this app id is returned as is.
        // Otherwise a new one is created, given resources by PluginLoader and stored under its
        // package id, replacing any earlier entry.
        PluginInstance plugin = (PluginInstance) TTApiDelegate.getPlugin(cg.getAppId());

        if (plugin != null) {
            return plugin;
        }
        String pluginName = cg.getPackageId();
        PluginLoader loader = new PluginLoader();
        PluginInstance instance = PluginInstance.create(context, cg);
        plugin = loader.loadPlugin(context, instance);
        plugins.put(pluginName, plugin);
        return plugin;
    }

    public PluginInstance getPlugin(final PluginConfig cg) {
        return loadInternalPlugin(cg);
    }

    public void removePlugin(String pid) {
        plugins.remove(pid);
    }

    /**
     * Create a new classloader for plugins to load their own classes.
     */
    public ClassLoader createClassLoader(Context c) {
        return new DispatchClassLoader(c.getClassLoader());
    }

    /**
     * 代码内部使用
     */
    private PluginVersionDir copyAssetFile(PluginConfig versionInfo, PluginDir dir) {
        // Constructing the version dir creates its folder. The apk comes from the asset path, or
        // from the config name when no path is set. The copy always happens and no descriptor is
        // written, so the caller writes it.
        PluginVersionDir pluginVersionDir = new PluginVersionDir(dir, versionInfo);
        String assetPath;
        if (versionInfo.getAssetsPath() == null) {
            assetPath = versionInfo.getName();
        } else {
            assetPath = versionInfo.getAssetsPath();
        }
        Log.d("PluginManager", "assetPath== " + assetPath);
        // getAssets() 从assets 下取出apk文件 ,filename 为文件的名字
        FileUtils.copyFile4Assets(context, assetPath, pluginVersionDir.getApkFile());
        return pluginVersionDir;
    }

    public void replaceVersion(PluginConfig versionInfo, PluginDir dir) {
        String currentVersion = versionInfo.getVersion();
        Log.d("PluginManager", "replace version== " + currentVersion);
        // writeProperty returns the prior value. With currentVersion 5 and a new version 6, the
        // file ends with currentVersion 6 and oldVersion 5. With no prior value, oldVersion is
        // left alone. Unlike installAssetPlugin, this also records a lower version.
        String oldVersion = PropertiesFiles.writeProperty(dir.getConfigFile(true), "currentVersion", currentVersion);
        if (!TextUtils.isEmpty(oldVersion)) {
            Log.d("PluginManager", "replace oldVersion== " + oldVersion);

            String oOldVersion = PropertiesFiles.writeProperty(dir.getConfigFile(true), "oldVersion", oldVersion);
            Log.d("PluginManager", "replace oOldVersion== " + oOldVersion);
        }
    }

    public Map<String, PluginInstance> getPlugins() {
        // Returns the live map, so callers see later loads and removals.
        return plugins;
    }

    public Map<Integer, PluginConfig> getPluginConfigs() {
        return pluginConfigs;
    }

    /**
     * Clearing initialized lets the next init scan assets and disk again; files on disk stay as
     * they are.
     */
    public void reset() {
        this.plugins.clear();
        this.pluginConfigs.clear();
        this.initialized = false;
    }
}
