/*
 * Tells whether the running app is marked debuggable by testing FLAG_DEBUGGABLE in its own
 * ApplicationInfo, and keeps the answer in a static field after the first lookup that succeeds.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppDebugUtils {
    private static Boolean debuggableCache = null;

    public static final boolean isDebuggable(Context context) {
        if (debuggableCache != null) {
            return debuggableCache.booleanValue();
        }

        boolean debuggable = false;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo appInfo = manager.getApplicationInfo(context.getPackageName(), 0);
            // The chained assignment boxes the flag test into the cache and also sets the local
            // result.
            debuggable = debuggableCache = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
            // nothing is cached, so the next call tries again
        }
        return debuggable;
    }
}
