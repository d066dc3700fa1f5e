/*
 * Fetches the list of running app processes from the system activity service and turns a missing
 * service or a null answer into an empty list, so callers can iterate without null checks.
 */
package com.rennonix.ga.base.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityManagerUtils {

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        // getSystemService may give null here; the cast passes null through, and the overload
        // below handles it.
        return getRunningAppProcesses((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    }

    /**
     * Never null: an empty list when the system gives none.
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager am) {
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        return processes == null ? new ArrayList<ActivityManager.RunningAppProcessInfo>() : processes;
    }
}
