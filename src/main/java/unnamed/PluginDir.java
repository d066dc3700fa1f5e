/*
 * Represents one plugin's folder under the plugin root, created on construction if absent, whose
 * subfolders are per-version directories. It lists version folders, finds the highest numeric
 * version and prunes older ones. It also locates two files in the folder: the properties file
 * where PluginManager records currentVersion and oldVersion, and the JSON config-set file.
 */
package unnamed;

import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.ListUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 单个插件包的目录， 路径为:  {pluginname}/{version}
 *
 */
public class PluginDir extends File {

    private String pluginName;

    /**
     * The app id becomes the folder name, so new PluginDir(12) maps to <root>/12.
     */
    public PluginDir(int appId) {
        this(appId + "");
    }

    public PluginDir(String pluginName) {
        super(PluginRootDir.getInstance(), pluginName);
        this.pluginName = pluginName;
        if (!this.exists()) {
            this.mkdirs();
        }
    }

    /**
     * ensure the uninstalled file was deleted
     */
    public void deleteVersionsBefore(String versionName) {
        // Deletes each version folder whose numeric name is below versionName. A non-numeric
        // versionName deletes nothing, and a non-numeric folder name ends the loop there, leaving
        // later folders in place.
        List<PluginVersionDir> versions = listVersions();
        try {
            int version = Integer.parseInt(versionName);
            for (PluginVersionDir versionDir : versions) {
                int beenVersion = Integer.parseInt(versionDir.getVersionName());
                if (beenVersion < version) {
                    FileUtils.deleteDir(versionDir);
                }
            }

        } catch (Exception e) {
            // stop on version names that are not numbers
        }

    }

    public List<PluginVersionDir> listVersions() {
        List<PluginVersionDir> ret = new ArrayList<PluginVersionDir>();
        // Only subdirectories count, so the config files are skipped. Sorting is by path text, so
        // "10" comes before "9".
        File[] list = this.listFiles();
        if (list != null && list.length != 0) {
            Arrays.sort(list);
            for (File dir : list) {
                if (dir.isDirectory()) {
                    ret.add(new PluginVersionDir(this, dir.getName(), pluginName));
                }
            }
        }
        return ret;
    }

    /**
     * get the latest installed version
     */
    public int getLatestVersion() {
        // Returns 0 when there are no version folders, otherwise the numeric maximum; folders 9
        // and 10 give 10 despite their sorted order.
        int version = 0;
        List<PluginVersionDir> versions = listVersions();
        if (!ListUtils.isEmpty(versions)) {
            for (PluginVersionDir versionDir : versions) {
                int newVersion = Integer.valueOf(versionDir.getName());
                version = newVersion > version ? newVersion : version;
            }
        }

        return version;
    }

    /**
     * 配置文件 Name= plugin_config
     */
    public File getConfigFile(boolean create) {
        File f = new File(this, "plugin_config.config");
        if (!f.exists() && create) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    public File getExistingConfigFile() {
        return getConfigFile(false);
    }

    public File getConfigSetFile() {
        return new File(this, "plugin_config_set.config");
    }

    public PluginVersionDir getVersion(String version) {
        return new PluginVersionDir(this, version, pluginName);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("pluginName=").append("'").append(pluginName).append("'");
        return sb.toString();
    }

}
