package com.rennonix.ga.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {
    private static final String TAG = "PackageUtils";

    /**
     * This app's own PackageInfo.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e);
            return null;
        }
    }

    public static boolean isAppInstalled(String packageName) {
        if (StringUtils.isBlank(packageName)) {
            return false;
        }
        try {
            return ResourceHelper.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The installed packages; an empty list when the package manager fails, which it can do
     * when the list is too large to pass.
     */
    public static List<PackageInfo> getInstalledPackagesSafe(PackageManager pm) {
        try {
            return pm.getInstalledPackages(0);
        } catch (RuntimeException e) {
            Log.e(TAG, e);
            return new ArrayList<PackageInfo>();
        }
    }

    /**
     * Opens the system installer for the apk file; from Android 7 on it is passed as a content URI
     * of the app's file provider, which the installer is allowed to read.
     */
    public static boolean installNormal(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.isFile() || file.length() <= 0) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens the system uninstaller for the package.
     */
    public static void uninstall(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
