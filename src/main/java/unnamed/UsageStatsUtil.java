/*
 * Decides whether to send the user to the system usage access settings, and opens that screen.
 * Guidance is wanted only when some activity handles the settings intent and a usage stats query
 * returns nothing, which is how a missing grant shows. Before Lollipop both checks return false,
 * and each check is timed with DebugTimer.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

/**
 * Util for UsageStats.
 */
public class UsageStatsUtil {
    /**
     * Whether we should guide user turn on UsageStats control switch.
     */
    public static boolean shouldGuideUsageAccess(final Context context) {
        // The && skips the stats query when the settings page does not exist.
        return hasUsageAccessSettingsPage(context) && !isUsageStatsSwitchOn(context);
    }

    /**
     * Whether the current Android OS has UsageStats switch control page.
     */
    public static boolean hasUsageAccessSettingsPage(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DebugTimer timer = DebugTimer.createTimer("permission");
            PackageManager pm = context.getApplicationContext().getPackageManager();
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // MATCH_DEFAULT_ONLY keeps only activities that startActivity with this implicit
            // intent could launch.
            List<ResolveInfo> list = pm.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            timer.logElapsed("hasStatSwitch");
            return list.size() > 0;
        }
        return false;
    }

    /**
     * Whether the UsageStats switch is opened.
     */
    private static boolean isUsageStatsSwitchOn(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DebugTimer timer = DebugTimer.createTimer("permission");
            long endTime = System.currentTimeMillis();
            @SuppressWarnings("ResourceType")
            UsageStatsManager statsManager = (UsageStatsManager) context
                    .getApplicationContext().getSystemService(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                            Context.USAGE_STATS_SERVICE : "usagestats");
            // Queries from time 0 to now; the list comes back empty when this app has not been
            // granted usage access.
            List<UsageStats> stats = statsManager.queryUsageStats(
                    UsageStatsManager.INTERVAL_BEST, 0, endTime);
            timer.logElapsed("isStatSwitchOn");
            return stats != null && !stats.isEmpty();
        }
        return false;
    }

    /**
     * Guide user to the UsageStats control switch page.
     */
    @TargetApi(22)
    public static void openUsageAccessSettings(final Context context) {
        // No version or availability check is made here; hasUsageAccessSettingsPage reports
        // whether a handler for this intent exists.
        context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
