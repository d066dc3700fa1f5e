/*
 * Holds one plugin's files, class loader and runtime objects. The constructor resolves a version
 * directory from the config's appId, creating it if needed, and the plugin file is the config's
 * name inside it. load reads the archive's metadata and extracts native libraries into a cached
 * folder if it is empty. It copies them into a folder named by the load time and builds a
 * PluginClassLoader over the plugin file, which DispatchClassLoader later searches. Resources,
 * assets, theme and the ITTPlugin object come in through setters.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.ITTPlugin;
import com.rennonix.ga.plugin.TTPluginInfo;

import java.io.File;

public class PluginInstance implements TTPluginInfo {

    private Context appContext;
    private AssetManager assetManager;
    private Resources resources;
    private Resources.Theme theme;
    private ClassLoader classLoader;
    private ITTPlugin plugin;
    PluginConfig config;
    private PluginVersionDir directory;
    private File pluginFile;

    private String entranceClassName;
    private int appId;
    private boolean useNativeLibrary;

    /**
     * 加载插件的时间
     */
    private long loadTime;

    /**
     * Starts true and is set to false in initDirectory when the appId's directory lists no
     * versions.
     */
    private boolean enabled = true;

    /**
     * Keeps the application context, not the context that was passed in.
     */
    private PluginInstance(Context context, PluginConfig config) {
        appContext = context.getApplicationContext();
        this.config = config;
        initDirectory();
    }

    public static PluginInstance create(Context context, PluginConfig config) {
        return new PluginInstance(context, config);
    }

    private void initDirectory() {
        PluginDir pluginDir = new PluginDir(config.getAppId());
        // enabled is cleared here, but the version directory is still created below.
        if (pluginDir.listVersions().size() == 0) {
            enabled = false;
        }
        directory = new PluginVersionDir(pluginDir, config);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        pluginFile = new File(directory, config.getName());
    }

    public String getOptimizedDir() {
        return directory.getOptDir();
    }

    public String getNativeLibDir() {
        return directory.getLibDir();
    }

    /**
     * load passes the same loadTime to the library copy and to the class loader, so both refer to
     * one folder.
     */
    public String getNativeLibDirAt(long loadTime) {
        return directory.getTempDirFor(loadTime);
    }

    public File getPluginFile() {
        return pluginFile;
    }

    @Override
    public Resources.Theme getTheme() {
        return theme;
    }

    @Override
    public String getEntranceClassName() {
        return entranceClassName;
    }

    @Override
    public int getAppId() {
        return appId;
    }

    @Override
    public void load(Context context) {
        // GET_META_DATA fills applicationInfo.metaData from the archive. An archive that cannot be
        // parsed gives a null packageInfo and takes the null-metadata branch.
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(pluginFile.getAbsolutePath(), PackageManager.GET_META_DATA);
        Bundle metaData = (packageInfo == null || packageInfo.applicationInfo == null) ? null : packageInfo.applicationInfo.metaData;
        if (metaData==null){
            Log.w("Plugin", "meta Data null");
            // Missing metadata leaves an empty entrance class name and appId -1, and turns native
            // libraries off.
            entranceClassName = "";
            appId = -1;
            useNativeLibrary = false;
        }else {
            String appEntrance = metaData.getString("TTPluginEntrance");
            Log.d("Plugin", "TTPluginEntrance : " + appEntrance);
            entranceClassName = appEntrance;
            // Missing keys fall back to -1 for the appId and false for native library use. A
            // missing entrance key gives null.
            appId = metaData.getInt("TTPluginAppId", -1);
            useNativeLibrary = metaData.getBoolean("UseNativeLibrary", false);
        }
        final File cachedLibDir = new File(getNativeLibDir());
        if (useNativeLibrary) {
            // Libraries are extracted only when the cached folder is empty, so files from an
            // earlier load are reused. The extraction cost is reported as a statistic event under
            // the appId.
            int fileCount = cachedLibDir.list().length;
            if (fileCount == 0) {
                StatisticReporter.startEvent(null, "plugin_unzip_cost", appId+"");
                NativeLibExtractor.extractLibs(context, pluginFile, cachedLibDir);
                StatisticReporter.endEvent(null, "plugin_unzip_cost", appId+"");
            }
        }
        directory.deleteTempLib();
        // The fresh timestamp names the folder that the cached libraries are copied into, so each
        // load gets its own native library path.
        loadTime = System.currentTimeMillis();

        PluginFileUtil.copyDirectory(cachedLibDir, new File(getNativeLibDirAt(loadTime)));

        // The host context's loader is the parent. PluginClassLoader uses it for android names and
        // for classes the plugin lacks.
        ClassLoader classLoader = new PluginClassLoader(getPluginFile().getAbsolutePath(), getOptimizedDir(),
                getNativeLibDirAt(loadTime), context.getClassLoader());
        Log.d("Plugin", "pluginFile exists %b : %s", getPluginFile().exists(), getPluginFile().getAbsolutePath());
        Log.d("Plugin", "opeFile : %s", getOptimizedDir());
        File[] libFiles = new File(getNativeLibDirAt(loadTime)).listFiles();
        Log.d("Plugin", "libPath files %d : %s", libFiles == null ? 0 : libFiles.length, getNativeLibDirAt(loadTime));
        // The loader is stored only after the native libraries are in place.
        setClassLoader(classLoader);
    }

    /**
     * Calls release on the ITTPlugin given to setPlugin, so setPlugin must have been called first.
     */
    public void releasePlugin() {
        directory.deleteTempLib();
        plugin.release();
    }

    @Override
    public void setPlugin(ITTPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public ITTPlugin getPlugin() {
        return plugin;
    }

    void setTheme(Resources.Theme theme) {
        this.theme = theme;
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }

    void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    void setResources(Resources resources) {
        this.resources = resources;
    }

    @Override
    public AssetManager getAssetManager() {
        return assetManager;
    }

    void setAssetManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public String toString() {
        return "Plugin{" +
                "mConfig=" + config +
                '}';
    }

}
