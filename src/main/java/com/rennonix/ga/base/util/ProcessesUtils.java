/*
 * Frees memory by killing background processes of other packages and reports how much available
 * memory changed. Each clear method reads availMem from ActivityManager, calls clearBackground,
 * reads it again and turns the absolute difference into bytes or a share of total memory.
 * clearBackground first fills a static whitelist with the app's own package, so its loop skips
 * that package. Total memory comes from MemoryInfo.totalMem on API 16 and later, and otherwise
 * from /proc/meminfo through a reflective call.
 */
package com.rennonix.ga.base.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessesUtils {

    private static final String TAG = ProcessesUtils.class.getSimpleName();

    private static final byte[] AM_KILL_COMMAND =
            new byte[]{97, 109, 32, 102, 111, 114, 99, 101, 45, 115, 116, 111, 112, 32};

    /**
     * Keys are byte arrays, which match by identity rather than by contents, so lookups hit only
     * with the same AM_KILL_COMMAND instance.
     */
    private static Map<byte[], String> COMMAND_PREFIX_CACHE = new HashMap<byte[], String>();

    /**
     * Appends pkg to the command prefix. The prefix is decoded from bytes on first use and read
     * from the cache after that.
     */
    private static String toForceStopCommand(String pkg) {
        String prefix = COMMAND_PREFIX_CACHE.get(AM_KILL_COMMAND);
        if (prefix == null) {
            prefix = new String(AM_KILL_COMMAND);
            COMMAND_PREFIX_CACHE.put(AM_KILL_COMMAND, prefix);
        }
        return prefix + pkg;
    }

    /**
     * 清除内存缓存，同是返回释放内存大小字节数
     */
    public static long clearBackgroundAndGetBytes(Context context) {
        long useMemory = getAvailableMemory(context);
        clearBackground(context);
        // Absolute difference of the two availMem readings; for example, 800 MB before and 950 MB
        // after gives 150 MB.
        long freeMemory = Math.abs(getAvailableMemory(context) - useMemory);
        if (freeMemory <= 0) {
            freeMemory = 0;
        }
        return freeMemory;
    }

    /**
     * 清除内存缓存，同是返回释放内存百分比
     */
    public static String clearBackgroundAndGetPercent(Context context) {
        long useMemory = getAvailableMemory(context);
        clearBackground(context);
        long freeMemory = Math.abs(getAvailableMemory(context) - useMemory);
        long totalMemory = getTotalMemory(context);
        // Float division avoids integer truncation: 150 MB freed of 3000 MB gives 0.05, shown as
        // "5%". A total of 0 gives NaN or Infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        float percent = (float) freeMemory / totalMemory;
        int percentText = (int) (percent * 100);
        return percentText + "%";
    }

    public static Pair<Long, String> clearBackgroundProcesses(Context context) {
        long useMemory = getAvailableMemory(context);
        clearBackground(context);
        long freeMemory = Math.abs(getAvailableMemory(context) - useMemory);
        long totalMemory = getTotalMemory(context);
        float percent = (float) freeMemory / totalMemory;
        // Unlike the method above, the percent keeps its float decimals, so the text reads like
        // "5.0%".
        return new Pair<Long, String>(freeMemory, percent * 100 + "%");
    }

    private static List<String> whiteList;

    public static void initWhiteList(Context context) {
        // Built only once per process; later calls keep the package of the first context passed
        // in.
        if (whiteList == null) {
            whiteList = new ArrayList<String>();
            whiteList.add(context.getPackageName());
        }
    }

    public static void clearBackground(Context context) {
        initWhiteList(context);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null list is treated as nothing to kill.
        List<ActivityManager.RunningAppProcessInfo> processes = ActivityManagerUtils.getRunningAppProcesses(am);
        if(processes != null) {
            for (ActivityManager.RunningAppProcessInfo proc : processes) {
                // Higher importance numbers mean less important, so only processes below visible,
                // such as background or cached ones, are targeted.
                if (proc.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    // One process can host several packages; each package not on the whitelist is
                    // killed.
                    for (String pkg : proc.pkgList) {
                        if (!whiteList.contains(pkg)) {
                            am.killBackgroundProcesses(pkg);
                        }
                    }
                }
            }
        }
    }

    public static long getAvailableMemory(Context context) {
        return getMemoryInfo(context).availMem;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static long getTotalMemory(Context context) {
        long totalMem;

        // totalMem exists only from API 16 (JELLY_BEAN), hence the fallback for older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            totalMem = getMemoryInfo(context).totalMem;
        } else {
            totalMem = getTotalMemory();
        }

        return totalMem;
    }

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        return memInfo;
    }

    public static long getTotalMemory() {
        long size = 0;
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.os.Process");
            // readProcLines is not public API, so it is reached by reflection; the call is
            // expected to write the MemTotal figure into values[0].
            Method method = clazz.getMethod("readProcLines", String.class, String[].class, long[].class);
            String[] fields = {"MemTotal:"};
            long[] values = new long[fields.length];
            if (method != null) {
                method.invoke(null, "/proc/meminfo", fields, values);
            }
            // /proc/meminfo reports kB, so the value is multiplied by 1024: 3,000,000 kB gives
            // 3,072,000,000 bytes. If any reflective step throws, the exception is printed and
            // size stays 0.
            size = values[0]*1024;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return size;
    }

}
