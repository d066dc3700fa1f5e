package unnamed;

import com.rennonix.ga.base.util.FileUtils;

import java.io.File;

/**
 * File helpers of the plugin directories.
 */
public class PluginFileUtil {

    /**
     * Copies the files under src into dst, keeping the sub directories.
     */
    public static void copyDirectory(File src, File dst) {
        File[] files = src.listFiles();
        if (files == null) {
            return;
        }
        if (!dst.exists()) {
            dst.mkdirs();
        }
        for (File file : files) {
            File target = new File(dst, file.getName());
            if (file.isDirectory()) {
                copyDirectory(file, target);
            } else {
                FileUtils.copyFile(file.getAbsolutePath(), target.getAbsolutePath());
            }
        }
    }

    /**
     * The repository is valid when every plugin directory in it has its config file.
     */
    public static boolean isValidRepo(PluginRootDir root) {
        File[] dirs = root.listFiles();
        if (dirs == null) {
            return false;
        }
        for (File dir : dirs) {
            if (dir.isDirectory() && !new PluginDir(dir.getName()).getExistingConfigFile().exists()) {
                return false;
            }
        }
        return true;
    }
}
