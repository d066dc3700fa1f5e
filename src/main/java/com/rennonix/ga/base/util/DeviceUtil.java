/*
 * Gives a device identifier: the telephony device id, or ANDROID_ID when that is blank or denied.
 * The first non-blank result is cached in a static field, and the class lock serializes the
 * lookup.
 */
package com.rennonix.ga.base.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    private static String deviceId;

    /**
     * The phone's IMEI/MEID; where the system gives none (no permission, no radio) the
     * ANDROID_ID. Kept after the first call.
     */
    public static synchronized String getDeviceID(Context context) {
        if (StringUtils.isBlank(deviceId)) {
            String id = null;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no device id: " + e.getMessage());
            }
            if (StringUtils.isBlank(id)) {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            // Both sources empty stores an empty string; that value still counts as blank, so the
            // next call runs the lookup again instead of returning a cached empty id.
            deviceId = id == null ? "" : id;
        }
        return deviceId;
    }
}
