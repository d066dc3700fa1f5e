/*
 * Resolves and creates the app's storage directories. The constructor computes the internal,
 * external, cache, plugin, persistence and game SDK roots into static fields, and each getter maps
 * a folder name onto one of them. Most paths go through buildPath, buildPathV2, buildCachePath or
 * buildPersistencePath, which choose a root (the first three by whether external storage is
 * mounted), create the directory and memoize the result in a 50-entry LRU cache. Per-user folders
 * are named by the MD5 of the user id, and V2 folders add a caller-given segment and date/time
 * subfolders. getCacheSize and cleanInternalCache walk directory trees, skipping face folders, and
 * the cleanup then notifies IFilesClearEvent listeners.
 */
package com.rennonix.ga.base.config;

import android.content.Context;
import android.os.Environment;
import android.support.v4.util.LruCache;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class FileSpaceConfig {

    public enum DirType {
        VOICE, IMAGE, TEMP
    }
    
    private static final String TAG = FileSpaceConfig.class.getSimpleName();
    
    // 外部存储路径
    private static String externalStoragePath;
    // 内部存储路径
    private static String internalStoragePath;
    // GameSDK 数据库存储路径
    private static String gameSdkStoragePath;
    // GameSDK 抽奖文件存储
    private static String gameSdkLotteryPath;
    // 外部缓存路径
    private static String externalCachePath = "";
    // 内部缓存路径
    private static String cachePath = "";
    // 外部应用数据保留路径
    private static String EXTERNAL_STORAGE_PERSISTENCE_PATH = "%s/TTVoice/";

    /**
     * Maps a relative path or a reserved key to its built absolute path. Cache and persistence
     * keys carry the reserved_dir_prefix_ prefix, which keeps them apart from the plain
     * relative-path keys used by buildPath.
     */
    private LruCache<String, String> buildPathCache;

    /**
     * Both formats take the external root and the package name, giving for example
     * <root>/Android/data/<package>/files/.
     */
    private static final String EXTERNAL_STORAGE_PATH_FORMAT = "%s/Android/data/%s/files/";
    private static final String EXTERNAL_CACHE_PATH_FORMAT = "%s/Android/data/%s/cache/";
    private static final String DIR_FILE = "file";

    private static final String DIR_VOICE = "voice";
    private static final String DIR_IMAGE = "image";
    private static final String DIR_TEMP = "temp";

    private static final String DIR_VOICE_V2 = "voice2";
    private static final String DIR_IMAGE_V2 = "image2";
    private static final String DIR_TEMP_V2 = "temp2";

    private static final String DIR_FACE = "face";
    private static final String DIR_THUMB = "thumb";
    private static final String DIR_DOWNLOAD = "download";
    
    private static final String DIR_PLUGIN = "tt_plugin";
    private static String pluginRepositoryPath;

    private static final String RESERVED_DIR_PREFIX = "reserved_dir_prefix_";

    /**
     * 7 × 86,400 × 1,000 = 604,800,000 ms, which fits in an int before widening to long.
     */
    private static final long ONE_WEEK = 7 * 86400 * 1000;

    /**
     * Writes static fields from an instance constructor, so every instance shares the paths from
     * the latest construction. Of these roots only the plugin directory is created here; the
     * others are created lazily by the build methods.
     */
    public FileSpaceConfig(Context context) {
        buildPathCache = new LruCache<String, String>(50);

        String packageName = context.getPackageName();
        String externalRootPath = Environment.getExternalStorageDirectory().getPath();
        Log.v(TAG, "externalRootPath = " + externalRootPath);
        
        internalStoragePath = context.getFilesDir().getPath() + File.separator;
        externalStoragePath = String.format(EXTERNAL_STORAGE_PATH_FORMAT, externalRootPath, packageName);
        
        cachePath = context.getCacheDir().getPath() + File.separator;
        externalCachePath = String.format(EXTERNAL_CACHE_PATH_FORMAT, externalRootPath, packageName);
        // GameSDK 持久化存储相关路径
        gameSdkStoragePath = getGameSdkFilePath(context);
        gameSdkLotteryPath = getGameSdkLotteryFilePath(context);
        
        pluginRepositoryPath = context.getApplicationInfo().dataDir + File.separator + "tt_plugins";
        new File(pluginRepositoryPath).mkdirs();
        
        // The persistence template is overwritten with its formatted value, for example
        // <root>/TTVoice/.
        EXTERNAL_STORAGE_PERSISTENCE_PATH = String.format(EXTERNAL_STORAGE_PERSISTENCE_PATH,
                externalRootPath);

        Log.v(TAG, "internalStoragePath = " + internalStoragePath);
        Log.v(TAG, "externalStoragePath = " + externalStoragePath);
        Log.v(TAG, "cachePath = " + cachePath);
        Log.v(TAG, "externalCachePath = " + externalCachePath);
        Log.v(TAG, "externalPersistencePath = " + EXTERNAL_STORAGE_PERSISTENCE_PATH);
    }

    /**
     * Maps each DirType to its V2 folder name. All three enum values are covered, so a non-null
     * type never yields null.
     */
    public String getFolderNameByType(DirType type) {
        String dirName = null;
        switch (type) {
        case VOICE:
            dirName = DIR_VOICE_V2;
            break;
        case IMAGE:
            dirName = DIR_IMAGE_V2;
            break;
        case TEMP:
            dirName = DIR_TEMP_V2;
            break;
        }
        return dirName;
    }

    /**
     * All three types build under the temp2 folder with no time subfolders, giving
     * <root><md5(userId)>/temp2/<fileName>/. A null or empty fileName ends the path at temp2/.
     */
    public String getParentPathByType(int userId, String fileName, DirType type) {
        String path = null;
        switch (type) {
        case VOICE:
        case IMAGE:
        case TEMP:
            path = buildParentPathV2(DIR_TEMP_V2, userId, fileName);
            break;
        }
        return path;
    }

    public String getAppPersistenceDirPath(String dirName) {
        return buildPersistencePath(dirName);
    }

    public String getAppLogDirPath() {
        return buildCachePath("logs");
    }
    
    public String getTTActivityDirPath() {
        return buildCachePath("tt-activity");
    }

    public String getSplashImgDirPath() {
        return buildCachePath("splash-img");
    }
    
    public String getAppWebCacheDirPath() {
        return buildCachePath("web-cache");
    }

    /**
     * Chooses by the storage state on each call and, unlike buildCachePath, does not create the
     * directory.
     */
    public String getAppCacheDirPath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return externalCachePath;
        } else {
            return cachePath;
        }
    }

    public String getAppFileDirPath() {
        return buildPath(DIR_FILE);
    }

    public String getAppVoiceDirPath() {
        return buildPath(DIR_VOICE);
    }

    public String getAppFaceDirPath() {
        return buildPath(DIR_FACE);
    }

    public String getAppTempFileDirPath() {
        return buildPath(DIR_TEMP);
    }

    public String getAppImageDirPath() {
        return buildPath(DIR_IMAGE);
    }

    public String getAppThumbDirPath() {
        return buildPath(DIR_THUMB);
    }

    public String getAppDownloadDirPath() {
        return buildPath(DIR_DOWNLOAD);
    }
    
    public String getAppPluginDirPath() {
        return pluginRepositoryPath;
    }

    /**
     * Per-user paths become <root><md5 of the decimal uid>/<folder>/; for example, uid 42 hashes
     * the string "42".
     */
    public String getUserVoiceDirPath(int uid) {
        return buildPath(DIR_VOICE, uid);
    }

    public String getUserImageDirPath(int uid) {
        return buildPath(DIR_IMAGE, uid);
    }

    public String getUserFilePath(int uid) {
        return buildPath(DIR_FILE, uid);
    }

    public String getUserPath(int uid) {
        return buildPath(null, uid);
    }

    public String getUserFaceDirPath(int uid) {
        return buildPath(DIR_FACE, uid);
    }

    public String getUserFileTempDirPath(int uid) {
        return buildPath(DIR_TEMP, uid);
    }

    public String getUserThumbDirPath(int uid) {
        return buildPath(DIR_THUMB, uid);
    }

    /**
     * For uid 42, md5uid X gives <root><md5("42")>/voice2/X/yyyyMMdd/HHmm/.
     */
    public String getUserVoiceDirPathV2(int uid, String md5uid) {
        return buildPathV2(DIR_VOICE_V2, uid, md5uid);
    }

    public String getUserImageDirPathV2(int uid, String md5uid) {
        return buildPathV2(DIR_IMAGE_V2, uid, md5uid);
    }

    public String getUserTempDirPathV2(int uid, String md5uid) {
        return buildPathV2(DIR_TEMP_V2, uid, md5uid);
    }

    /**
     * @return GameSDK 持久化数据的路径
     */
    public String getGameSdkStoragePath() {
    	return gameSdkStoragePath;
    }

    public String getGameSdkStorageName() {
        return "tt_game_sdk.db";
    }

    public String getGameSdkLotteryPath() {
        return gameSdkLotteryPath;
    }

    /**
     * Builds a file path, not a directory: the lottery root plus tt_lottery.txt. Neither the root
     * nor the file is created here.
     */
    public String getGameSdkLotteryName() {
        return getGameSdkLotteryPath() + File.separator + "tt_lottery.txt";
    }

    /**
     * Creates any missing parent and leaf directories. A mkdirs failure is only logged and the
     * path is returned either way, so callers cannot tell whether the directory exists.
     */
    private String makeDirExists(String path) {
        File file = new File(path);
        if (!file.exists()) {
            boolean result = file.mkdirs();
            Log.v(TAG, "makeDirExists path = " + path + " result = " + result);
        }
        return path;
    }

    /**
     * make dir [userPath]/[uid]/[time]/
     * @param userPath
     * @param uid
     * @param needTime whether to append the time dirs
     * @return
     */
    private String makeDirExistsV2(String userPath, String uid, boolean needTime) {
        // A null or empty uid adds no segment, so the time folders sit directly under userPath.
        String path = userPath + File.separator;
        if (uid != null && uid.length() > 0) {
            path += uid + File.separator;
        }
        if (needTime) {
            path += generateTimePathWithParams();
        }
        makeDirExists(path);
        return path;
    }

    /**
     * Produces yyyyMMdd/HHmm/ from the current local time. Calendar.MONTH is zero-based, hence the
     * +1, and hour 9 with minute 5 gives 0905/.
     */
    private String generateTimePathWithParams() {
        String path = "";
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date());

        path += 
                /* year */
                String.format("%4d", cd.get(Calendar.YEAR)) + 
                /* month */
                String.format("%02d", cd.get(Calendar.MONTH) + 1) + 
                /* day */
                String.format("%02d", cd.get(Calendar.DAY_OF_MONTH));
        path += File.separator;

        path +=
                /* hour */
                String.format("%02d", cd.get(Calendar.HOUR_OF_DAY)) + 
                /* minute */
                String.format("%02d", cd.get(Calendar.MINUTE));
        path += File.separator;

        return path;
    }

    /**
     * Joins all params into one string and turns it into two two-letter directory names, each
     * followed by a separator. With null or no params the result is an empty string.
     */
    private String generateHashPathWithParams(String... params) {
        String path = "";
        if (params != null && params.length > 0) {
            
            String joinedParams = "";
            for (String param : params) {
                joinedParams += param;
            }
            
            String[] hashDirs = generateHashArrayWithParams(2, joinedParams);
            for (String dir : hashDirs) {
                path += dir + File.separator;
            }
        }
        return path;
    }

    /**
     * Each letter is ceil(hash / 31^k) mod 52 with k = 2n + m, mapping 0–25 to A–Z and 26–51 to
     * a–z. For hash 100: k=0 gives 100 % 52 = 48 → w; k=1 gives ceil(3.23) = 4 → E; k=2 and k=3
     * give ceil of a fraction = 1 → B. The names are therefore wE and BB. A null param returns a
     * single empty name whatever dim is.
     */
    private static String[] generateHashArrayWithParams(int dim, String param) {
        String[] dirNames;
        if (null == param) {
            dirNames = new String[] { "" };
            return dirNames;
        }

        int hash = Math.abs(param.hashCode());
        
        dirNames = new String[dim];
        for (int n = 0; n < dim; n++) {
            String dirName = "";
            for (int m = 0; m < 2; m++) {
                int curHash = (int) Math.ceil(hash / Math.pow(31, n * 2 + m)) % 52;
                int curChar = 0;
                if (curHash < 26) {
                    curChar = 'A' + curHash;
                } else {
                    curChar = 'a' + (curHash - 26);
                }
                dirName += (char) curChar;
            }
            dirNames[n] = dirName;
        }

        return dirNames;
    }

    /**
     * Cache hits still pass through makeDirExists, so a directory removed after first use is
     * recreated. The root chosen on the first call stays cached even if the storage state later
     * changes, until the entry is evicted.
     */
    private String buildPath(String rpath) {
        String path = buildPathCache.get(rpath);
        if (path == null) {
            path = makeDirExists(getRootDirPath() + rpath + "/");
            buildPathCache.put(rpath, path);
        }
        return makeDirExists(path);
    }

    private String buildPath(String folder, long uid) {
        return buildPath(DigestUtils.md5(uid + "") + "/" + (folder == null ? "" : folder));
    }

    /**
     * The key holds only filesDir and folder, not needTime. So the date/time folders chosen at the
     * first build are reused on later calls until the entry is evicted.
     */
    private String buildPathV2(String filesDir, String folder, boolean needTime) {
        String key = filesDir + "_" + folder;
        String path = buildPathCache.get(key);
        if (path == null) {
            path = makeDirExistsV2(getRootDirPath() + filesDir, folder, needTime);
            buildPathCache.put(key, path);
        }
        return makeDirExists(path);
    }
    
    private String buildPathV2(String folder, long uid, String md5uid) {
        return buildPathV2(DigestUtils.md5(uid + "") + "/" + folder, md5uid, true);
    }

    private String buildParentPathV2(String folder, long uid, String md5uid) {
        return buildPathV2(DigestUtils.md5(uid + "") + "/" + folder, md5uid, false);
    }
    
    /**
     * Unlike buildPath, a cache hit returns the stored path without checking that the directory
     * still exists.
     */
    private String buildCachePath(String rpath) {
        String key = RESERVED_DIR_PREFIX + "cache_" + rpath;
        String path = buildPathCache.get(key);
        if (path == null) {
            path = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? externalCachePath
                    : cachePath;
            path += rpath + "/";
            path = makeDirExists(path);
            buildPathCache.put(key, path);
        }
        return path;
    }

    /**
     * Always under the external persistence root, with no fallback to internal storage when
     * external storage is unmounted.
     */
    private String buildPersistencePath(String rpath) {
        String key = RESERVED_DIR_PREFIX + "persistence_" + rpath;
        String path = buildPathCache.get(key);
        if (path == null) {
            path = EXTERNAL_STORAGE_PERSISTENCE_PATH + rpath + "/";
            Log.d(TAG, "buildPersistencePath = " + path);
            path = makeDirExists(path);
            buildPathCache.put(key, path);
        }
        return path;
    }

    /**
     * External files path when storage is mounted, otherwise the app files directory. Both end
     * with a separator, so callers append a relative path directly.
     */
    private String getRootDirPath() {
        String path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = externalStoragePath;
        } else {
            path = internalStoragePath;
        }
        return path;
    }

    /**
     * 文件空间管理 获取cache文件夹的大小
     * 
     * @return cache文件大小
     */
    public long getCacheSize() {
        // 头像不清除
        long size = getFilesSize(new File(externalStoragePath));
        // Counts only the external files tree, not the cache directories, and leaves out every
        // directory named face.
        Log.i(TAG, "getCacheSize: " + size);
        return size;
    }

    private long getFilesSize(File dir) {
        long size = 0;
        // The face check runs at every level, so a face subdirectory adds 0. A directory whose
        // listFiles returns null also adds 0.
        if (dir.exists() && dir.isDirectory() && !dir.getName().equals(DIR_FACE)) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        size += getFilesSize(file);
                    } else {
                        size += file.length();
                    }
                }
            }
        }
        return size;
    }

    /**
     * 清除内部存储缓存，包括: log
     */
    public void cleanInternalCache() {
        // Only files are deleted; the directory tree stays and face folders are skipped at any
        // depth. The log directory comes from buildCachePath, so it lies outside the external
        // files tree swept next.
        Log.i(TAG, "cleanInternalCache");
        long now = System.currentTimeMillis();
        // logs
        // delete files under logs dir one week ago
        deleteFilesByDirectory(new File(getAppLogDirPath()), ONE_WEEK, now);

        // files
        // delete all files
        deleteFilesByDirectory(new File(externalStoragePath), 0, now);

        // Listeners receive onFilesClear once both passes have finished.
        notifyFilesClear();
    }

    private void notifyFilesClear() {
        EventCenter.notifyClients(IFilesClearEvent.class, "onFilesClear");
    }

    /**
     * A file is deleted when curTime minus lastModified exceeds timeInterval. With ONE_WEEK, a
     * file last changed eight days ago is removed and one changed six days ago stays. With 0, only
     * a file stamped in the same millisecond as curTime, or later, survives.
     */
    private void deleteFilesByDirectory(File folder, long timeInterval, long curTime) {
        if (folder.exists() && folder.isDirectory() && !folder.getName().equals(DIR_FACE)) {
            File files[] = folder.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        deleteFilesByDirectory(f, timeInterval, curTime);
                    } else if (curTime - f.lastModified() > timeInterval) {
                        FileUtils.deleteFileSafely(f);
                    }
                }
            }
        }
    }
    
    /**
     * Returns <external root>/TTGameSDK/public/db when storage is mounted, otherwise the same
     * suffix under the app cache directory. The directory is not created here.
     */
    private String getGameSdkFilePath(Context context) {
        String path = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            path = context.getApplicationContext().getCacheDir().getAbsolutePath();
            Log.w(TAG, "WARNING! External storage unmounted. use application storage instead.");
        }
        path += File.separator + "TTGameSDK" + File.separator + "public" + File.separator + "db";
        return path;
    }

    /**
     * Uses the same root choice as getGameSdkFilePath without the db segment, so the database
     * folder sits inside this one.
     */
    private String getGameSdkLotteryFilePath(Context context) {
        String path = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            path = context.getApplicationContext().getCacheDir().getAbsolutePath();
            Log.w(TAG, "WARNING! External storage unmounted. use application storage instead.");
        }
        path += File.separator + "TTGameSDK" + File.separator + "public";
        return path;
    }
    
}
