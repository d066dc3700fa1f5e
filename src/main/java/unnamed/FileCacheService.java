package unnamed;

import java.util.List;

/**
 * Cache cleanup entry points. cleanMyCache is limited to once per 12 hours; the other two clean
 * immediately.
 */
public interface FileCacheService extends ServiceBase {
    /**
     * clean files immediately.
     *
     * @param paths paths to be clean.
     */
    void cleanFiles(List<String> paths);

    /**
     * clean cache dir.
     *
     * @param dirNames names to be clean, e.g /dirName.
     */
    void cleanSubCacheDirByNames(List<String> dirNames);

    /**
     * run regular daily clean task.
     */
    void cleanMyCache();
}
