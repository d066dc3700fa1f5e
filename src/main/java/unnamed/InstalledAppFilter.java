/*
 * Decides whether an installed package counts as a game, and turns local game records into
 * displayable app entries. isGamePackage first rejects apps flagged as system apps. It then
 * applies the force-include and force-exclude sets, then accepts any native library whose name
 * NativeLibMatcher matches. Finally it requires a base APK of at least minSize megabytes, a name
 * that starts with none of the listed prefixes, and a name that does not start with this app's own
 * package. The force sets are static state shared by all callers and are replaced only through the
 * synchronized setters.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.game.AppEntry;
import com.rennonix.ga.model.game.LocalGame;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InstalledAppFilter {

    /**
     * Matching is a plain startsWith, so each entry also excludes longer names that begin with it,
     * e.g. "com.taobao" excludes "com.taobao.x".
     */
    private static final String[] SYSTEM_PACKAGE_PREFIXES = { "com.google", "com.samsung", "com.miui",
            "com.android", "com.htc", "com.lenovo", "com.sec", "com.huawei", "com.qihoo360.mobilesafe",
            "com.sina.weibo", "cn.com.fetion", "com.eg.android.AlipayGphone", "com.taobao",
            "com.youdao.note", "com.famulei.famulei", "com.tencent.qq", "com.baidu.BaiduMap" ,
            "com.smartisanos.home","com.sdu.didi.psnger"};

    private static final Set<String> forceExcludedPackages = new HashSet<String>();
    private static final Set<String> forceIncludedPackages = new HashSet<String>();
    private static final String[] EMPTY_PACKAGES = new String[0];

    /**
     * A null or empty set leaves the previous contents in place instead of clearing them;
     * otherwise the old contents are replaced by a copy of the new ones.
     */
    public static synchronized void setForceExcludedPackages(Set<String> ls) {
        if (ls == null || ls.size() == 0) {
            return;
        }
        forceExcludedPackages.clear();
        forceExcludedPackages.addAll(ls);
    }

    public static synchronized void setForceIncludedPackages(Set<String> ls) {
        if (ls == null || ls.size() == 0) {
            return;
        }
        forceIncludedPackages.clear();
        forceIncludedPackages.addAll(ls);
    }

    public static synchronized boolean isGamePackage(PackageInfo pkgInfo, long minSize) {

        boolean retVal = false;
        if (pkgInfo.applicationInfo != null
                && (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            // fast path for system package
            return retVal;
        }

        // Force-include is checked first, so a package listed in both sets counts as a game.
        if (forceIncludedPackages.contains(pkgInfo.packageName)) {
            Log.v("GU", "remote force true");
            return true;
        } else if (forceExcludedPackages.contains(pkgInfo.packageName)) {
            Log.v("GU", "remote force false");
            return false;
        }

        // One library file whose name the matcher accepts is enough to count as a game, whatever
        // the APK size.
        if (!StringUtils.isBlank(pkgInfo.applicationInfo.nativeLibraryDir)) {
            File libDir = new File(pkgInfo.applicationInfo.nativeLibraryDir);
            if (libDir.exists()) {
                File[] apks = libDir.listFiles();
                // listFiles returns null on an I/O error or when the path is not a directory; the
                // empty array turns the loop into a no-op.
                if (apks == null) {
                    apks = new File[0];
                }

                for (File apk : apks) {
                    if (NativeLibMatcher.getInstance().matches(apk.getName())) {
                        return true;
                    }
                }
            }
        }

        retVal = isThirdPartyOfSize(pkgInfo, minSize);
        return retVal;
    }

    /**
     * Only the base APK at sourceDir is measured, in whole megabytes rounded down. For example,
     * 52,428,799 bytes / 1,048,576 gives 49, which fails a minSize of 50. A missing file has
     * length 0.
     */
    private static boolean isPackageSizeAtLeast(PackageInfo info, long minSize) {
        long size = 0;

        File baseApk = new File(info.applicationInfo.sourceDir);
        if (baseApk != null) {
            size += baseApk.length() / (1024 * 1024);
        }

        return size >= minSize;
    }

    public static boolean isThirdPartyOfSize(PackageInfo pkgInfo, long minSize) {
        boolean retVal = false;

        if (!isPackageSizeAtLeast(pkgInfo, minSize)) {
            return retVal;
        }

        for (String prefix : SYSTEM_PACKAGE_PREFIXES) {
            if (pkgInfo.packageName.startsWith(prefix)) {
                return retVal;
            }
        }

        // This also excludes the app itself and any package whose name begins with its package
        // name.
        if (!pkgInfo.packageName.startsWith(ResourceHelper.getPackageName())) {
            retVal = true;
        }

        return retVal;

    }

    /**
     * Games that are no longer installed throw NameNotFoundException and are skipped, so the
     * result can be shorter than games while keeping their order.
     */
    public static List<AppEntry> buildAppEntries(PackageManager pm, List<LocalGame> games) {

        List<AppEntry> retVal = new ArrayList<AppEntry>();

        for (LocalGame item : games) {
        	try {
	            PackageInfo info = pm.getPackageInfo(item.gamePackage, 0);
	            if (info == null) {
	                continue;
	            }
	
	            AppEntry app = new AppEntry();
	            app.icon = info.applicationInfo.loadIcon(pm);
	            app.label = pm.getApplicationLabel(info.applicationInfo).toString();
	            app.info = info.applicationInfo;
	            retVal.add(app);
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
        }

        return retVal;

    }
}
