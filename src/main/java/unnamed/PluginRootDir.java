/*
 * Top-level plugin repository directory, at the path from the app's file configuration, created by
 * getInstance if missing. It reports whether the repository is empty, which init uses to detect a
 * first run. It also lists its subdirectories, sorted by name, as PluginDir objects.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * 插件的顶级目录
 *
 */
public class PluginRootDir extends File {

    private PluginRootDir() {
        super(AppConfig.getFileConfig().getAppPluginDirPath());
    }

    public static PluginRootDir getInstance() {
        PluginRootDir root = new PluginRootDir();
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    /**
     * 检查目录是否为空
     *
     * @return 如果是空的就返回true
     */
    public boolean isEmpty() {
        // Uses a new instance for the same path. A missing or unreadable directory makes listFiles
        // return null, which also counts as empty.
        File[] list = new PluginRootDir().listFiles();
        return list == null || list.length == 0;
    }

    /**
     * 列出所有plugin
     */
    public List<PluginDir> listPluginDirs(Context context) {
        List<PluginDir> ret = new ArrayList<PluginDir>();
        File[] list = this.listFiles();
        if (list != null && list.length != 0) {
            Arrays.sort(list);
            for (File dir : list) {
                if (dir.isDirectory()) {
                    ret.add(new PluginDir(dir.getName()));
                }
            }
        }
        return ret;
    }

    /**
     * 检查目录和文件结构是否正确
     */
    public boolean checkRepo(Context context) {
        return PluginFileUtil.isValidRepo(this);
    }

}
