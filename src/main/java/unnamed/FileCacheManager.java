/*
 * Manages cleanup of the current user's file cache and runs a throttled clean whenever the
 * database opens. A DirSizeCleanStrategy trims oversized group directories, wrapped so that it
 * works only in the voice, image and temp cache folders. The result runs as an
 * OutdatedFileCleanTask over the user's path, and that task is kept in cleanTask so that
 * overlapping daily runs are skipped. The same path also serves on-demand cleaning of named
 * subdirectories, and immediate deletion of given paths.
 */
package unnamed;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.config.FileSpaceConfig;
import com.rennonix.ga.base.file.clean.FileCleanStrategy;
import com.rennonix.ga.base.file.clean.FilterSubDirByNameStrategy;
import com.rennonix.ga.base.file.clean.ImmediatelyCleanStrategy;
import com.rennonix.ga.base.file.clean.OutdatedFileCleanTask;
import com.rennonix.ga.base.file.clean.RecursiveCleanStrategy;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ResourceHelper.PreferencesProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileCacheManager extends DbManager implements FileCacheService {
    private static final String TAG = FileCacheManager.class.getSimpleName();
    /**
     * Holds only the task started by doCleanUpMyCaches; tasks started by cleanFiles are not
     * tracked here.
     */
    private OutdatedFileCleanTask cleanTask;

    @Override
    public void onDbOpen() {
        super.onDbOpen();
        // Runs on every database open; the 12-hour check in runMyCacheCleanTask keeps this from
        // cleaning each time.
        runDailyTasks();
    }

    private void runDailyTasks() {
        runMyCacheCleanTask();
    }

    private void runMyCacheCleanTask() {
        if (cleanTask != null && cleanTask.isRunning()) {
            Log.i(TAG, "clean task already running.");
            return;
        }
        AccountService accountService = ManagerProxy.getManager(AccountService.class);
        // The account is used only in the log line below.
        String account = accountService.getMyAccount();
        Log.v(TAG, "run daily clean task for account %s", account);
        PreferencesProxy pref = ResourceHelper.getPreferencesProxy("tt_voice_app");
        long lastRunTime = pref.getLong("last_clean_ts", 0);
        Date now = new Date();

        // A stored value of 0 means no clean has run yet. Otherwise, at least 43,200,000 ms must
        // have passed, and a clock set earlier than the stored time skips the run.
        if (lastRunTime == 0 || (now.getTime() > lastRunTime &&
                now.getTime() - lastRunTime > 12 * 60 * 60 * 1000)) {      // 12 hours.
            // The timestamp is saved before the clean starts, so a failed or interrupted run still
            // waits another 12 hours.
            pref.putLong("last_clean_ts", now.getTime());
            DirSizeCleanStrategy cleanStrategy = new DirSizeCleanStrategy();
            // Targets directories whose names contain either group keyword. With age 0, any file
            // older than now may go, until each directory is down to 400 files and the total is
            // down to 2000.
            cleanStrategy
                    .addKeyword("@gamegroup")
                    .addKeyword("@guildgroup")
                    .setMaxAgeSeconds(0)
                    .setMinDirFileCount(400)
                    .setMinTotalCount(2000);
            FileCleanStrategy strategy = getDefaultFilterDirByCacheTypeStrategy(cleanStrategy);
            doCleanUpMyCaches(strategy);
        }
    }

    private void doCleanUpMyCaches(FileCleanStrategy cleanStrategy) {
        AccountService accountService = ManagerProxy.getManager(AccountService.class);
        int myUid = accountService.getMyUid();
        List<String> paths = new ArrayList<String>();
        paths.add(AppConfig.getFileConfig().getUserPath(myUid));
        // Cleans only this user's path, which is derived from the current uid.
        cleanTask = OutdatedFileCleanTask.runClean(cleanStrategy, paths);
    }

    /**
     * Wraps the strategy in a GroupDirExportStrategy with export set to false, over the voice,
     * image and temp folder names.
     */
    private FileCleanStrategy getDefaultFilterGuildGroupStrategy(FileCleanStrategy strategy) {
        List<String> names = new ArrayList<String>();
        names.add(AppConfig.getFileConfig().getFolderNameByType(FileSpaceConfig.DirType.VOICE));            // 语音消息
        names.add(AppConfig.getFileConfig().getFolderNameByType(FileSpaceConfig.DirType.IMAGE));            // 图片消息
        names.add(AppConfig.getFileConfig().getFolderNameByType(FileSpaceConfig.DirType.TEMP));             // 临时文件夹.
        return new GroupDirExportStrategy(this, strategy, false, names);
    }

    /**
     * Limits the inner strategy to the voice, image and temp folders of the cache.
     */
    private FileCleanStrategy getDefaultFilterDirByCacheTypeStrategy(FileCleanStrategy strategy) {
        List<String> names = new ArrayList<String>();
        names.add(AppConfig.getFileConfig().getFolderNameByType(FileSpaceConfig.DirType.VOICE));            // 语音消息
        names.add(AppConfig.getFileConfig().getFolderNameByType(FileSpaceConfig.DirType.IMAGE));            // 图片消息
        names.add(AppConfig.getFileConfig().getFolderNameByType(FileSpaceConfig.DirType.TEMP));             // 临时文件夹.
        return new FilterSubDirByNameStrategy(strategy, names);
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
    }

    @Override
    public void onMemoryLow() {

    }

    @Override
    public void cleanFiles(List<String> paths) {
        if (paths == null || paths.size() == 0) {
            Log.w(TAG, "paths is empty !!!");
        }
        // Runs even when paths is null or empty; the warning above does not stop it.
        OutdatedFileCleanTask.runClean(OutdatedFileCleanTask.immediatelyCleanStrategy(), paths);
    }

    @Override
    public void cleanSubCacheDirByNames(List<String> dirNames) {
        if (dirNames == null || dirNames.size() == 0) {
            Log.w(TAG, "dir names is empty");
        }
        ImmediatelyCleanStrategy immediatelyCleanStrategy = new ImmediatelyCleanStrategy();
        RecursiveCleanStrategy cleanStrategy = new RecursiveCleanStrategy(immediatelyCleanStrategy);
        // Strategies nest from the outside in: cache-type folders, then the requested subdirectory
        // names, then recursion, then immediate deletion. Because this goes through
        // doCleanUpMyCaches, it replaces cleanTask.
        doCleanUpMyCaches(getDefaultFilterDirByCacheTypeStrategy(new FilterSubDirByNameStrategy(cleanStrategy, dirNames)));
    }

    @Override
    public void cleanMyCache() {
        runMyCacheCleanTask();
    }
}
