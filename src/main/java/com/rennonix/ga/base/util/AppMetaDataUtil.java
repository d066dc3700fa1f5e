/*
 * Reads the application's CHANNEL_ID manifest meta-data as text, and returns null when the key is
 * absent, there is no meta-data, or the package lookup fails.
 */
package com.rennonix.ga.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppMetaDataUtil {
    private static final String TAG = "AppMetaDataUtil";

    private static final String KEY_CHANNEL_ID = "CHANNEL_ID";

    /**
     * The CHANNEL_ID meta-data of the application in the manifest; null if there is none.
     */
    public static String getChannelID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(KEY_CHANNEL_ID);
                // toString is used because the bundle may hold a non-string value; for example, a
                // numeric value in the manifest is stored as an Integer.
                return value == null ? null : value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e);
        }
        return null;
    }
}
