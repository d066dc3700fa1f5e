/*
 * Directory for one installed version of a plugin, named by the version string inside its
 * PluginDir and created on construction if absent. It locates the apk and the JSON descriptor. It
 * also provides subfolders for optimized output, native libraries and timestamped temporary
 * libraries, creating them when asked.
 */
package unnamed;

import com.rennonix.ga.base.util.FileUtils;

import java.io.File;

/**
 *
 * 一个版本的插件目录
 *
 */
public class PluginVersionDir extends File {
    
    private String name;
    
    private String apkName;

    private PluginConfig config;

    /**
     * The version names the folder and the config's name names the apk; keeping the config makes
     * getApkFile follow it.
     */
    public PluginVersionDir(PluginDir parent, PluginConfig config) {
        this(parent, config.getVersion(), config.getName());
        this.config = config;
    }

    PluginVersionDir(PluginDir parent, String name, String apkName) {
        super(parent, name);
        this.name = name;
        this.apkName = apkName;
        if (!this.exists()) {
            this.mkdirs();
        }
    }

    /**
     * Resolves the plugin folder from the app id, so both directory levels are created if missing.
     */
    public PluginVersionDir(PluginConfig config) {
        this(new PluginDir(config.getAppId()), config.getVersion(), config.getName());
        this.config = config;
    }

    /**
     * 获得版本名称
     */
    public String getVersionName() {
        return this.name;
    }

    /**
     * 返回apk
     */
    public File getApkFile() {
        // A stored config takes precedence. Instances built from names, such as those from
        // listVersions, use the apk name given at construction.
        final String apkFileName = config == null ? apkName : config.getName();
        return new File(this, apkFileName);
    }
    
    /**
     * 得到优化后的库目录
     */
    public String getOptDir() {
        File optDir = new File(this, "opt");
        if (!optDir.exists()) {
            optDir.mkdirs();
        }
        return optDir.getAbsolutePath();
    }
    
    /**
     * 得到lib目录
     */
    public String getLibDir() {
        File optDir = new File(this, "lib");
        if (!optDir.exists()) {
            optDir.mkdirs();
        }
        return optDir.getAbsolutePath();
    }
    
    /**
     * 删除临时lib目录
     */
    public void deleteTempLib() {
        File tempLibDir = getTempLibDir();
        if (tempLibDir.exists()) {
            FileUtils.deleteDir(tempLibDir);
        }
    }
    
    /**
     * 得到临时lib目录
     */
    public File getTempLibDir() {
        return new File(this, "temp_lib");
    }
    
    /**
     * 返回一个临时的目录
     */
    public String getTempDirFor(long now) {
        // Example: now 1700 gives temp_lib/1700. Each timestamp gets its own folder, and
        // deleteTempLib removes them all at once.
        File optDir = new File(getTempLibDir(), now + "");
        if (!optDir.exists()) {
            optDir.mkdirs();
        }
        return optDir.getAbsolutePath();
    }
    
    /**
     * 配置文件 Name= plugin_desc.config
     */
    public File getConfigFile() {
        return new File(this, "plugin_desc.config");
    }

    public void writeConfig(String configToString) {
        FileUtils.writeString4File(getConfigFile(), configToString);
    }

    @Override
    public boolean delete() {
        return super.delete();
    }

    @Override
    public void deleteOnExit() {
        super.deleteOnExit();
    }
}
