/*
 * Detects whether an installed app's APK contains a given entry, and prepares a per-game marker
 * file in the download directory. applyTtPatch passes that marker file, along with the APK path
 * and package name, to the native YProtocol.native_TT_d call. The marker is named from the package
 * name and game id and holds one byte. deleteMarkerFile removes it by rebuilding the same path.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.net.protocol.YProtocol;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TtGameChannelUtils {

    private static final String TAG = TtGameChannelUtils.class.getSimpleName();

    private static final byte[] markerContent = new byte[]{1};

    public static boolean isTtGameApp(ApplicationInfo app) {
        // Detection rests solely on this exact entry path existing in the APK.
        final String flagEntry = "assets/TTGameSDKConfig.cfg";
        return containsApkEntry(app, flagEntry);
    }

    public static boolean containsApkEntry(ApplicationInfo app, final String entryName) {
        boolean result = false;
        if (app == null) {
            Log.w(TAG, "return false for null");
        } else {
            ZipFile zip = null;
            try {
                String apkPath = app.sourceDir;
                // sourceDir is the installed APK's path, which opens as a zip archive.
                zip = new ZipFile(apkPath);
                Enumeration<?> entries = zip.entries();

                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    String name = entry.getName();
                    // Exact, case-sensitive match on the full entry path; the scan stops at the
                    // first match.
                    if (name.equals(entryName)) {
                        result = true;
                        Log.i(TAG, "%s is tt game", app.packageName);
                        break;
                    }
                }
            } catch (IOException e) {
                // An unreadable or missing archive is logged and yields false, the same as no
                // match.
                Log.e(TAG, "checkGameChannel e = ", e);

            } finally {
                if (zip != null) {
                    try {
                        zip.close();
                    } catch (IOException e) {
                        Log.e(TAG, "checkGameChannel e = ", e);
                    }
                }
            }
        }
        return result;
    }

    public static boolean applyTtPatch(String filePath, String pkgName, int gameId) {
        boolean result = true;
        // An empty path or package name returns false before any marker file is written.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(pkgName)) {
            Log.w(TAG, "return for f " + filePath + "; m " + pkgName);
            result = false;
        } else {
            String markerFilePath = createMarkerFile(gameId, pkgName);
            Log.i(TAG, "f %s %b; m %s %b", filePath, FileUtils.isFileExist(filePath),
                    markerFilePath, FileUtils.isFileExist(markerFilePath));
            int ret = YProtocol.native_TT_d(filePath, markerFilePath, pkgName);
            Log.i(TAG, "tt_d %d", ret);
            // Only a native result of 0 counts as success. The marker file is left in place either
            // way.
            if (ret != 0) {
                result = false;
            }
        }
        return result;
    }

    private static String getMarkerPath(int gameId, String pkgName) {
        String dirPath = AppConfig.getFileConfig().getAppDownloadDirPath();
        // Avoids a doubled separator: dir "dl/" or "dl", with package "com.example.game" and game
        // id 7, both give "dl/com.example.game_7".
        if (dirPath.endsWith("/")) {
            return dirPath + pkgName + "_" + gameId;
        }
        return dirPath + File.separator + pkgName + "_" + gameId;
    }

    public static String createMarkerFile(int gameId, String pkgName) {
        String markerPath = getMarkerPath(gameId, pkgName);
        // The write result is only logged; the path is returned even when writing failed.
        boolean result = FileUtils.writeFile(markerPath, markerContent);
        Log.i(TAG, "write %s %b", markerPath, result);
        return markerPath;
    }

    public static void deleteMarkerFile(int gameId, String pkgName) {
        // An empty package name skips deletion, matching applyTtPatch, which writes no marker for
        // it.
        if (TextUtils.isEmpty(pkgName)) {
            Log.i(TAG, "not need to delete for null");
        } else {
            String markerPath = getMarkerPath(gameId, pkgName);
            boolean result = FileUtils.deleteFile(markerPath);
            Log.i(TAG, "delete %s %b", markerPath, result);
        }
    }

}
