package unnamed;

import android.os.Build;

/**
 * Convenience methods for determining whether certain API levels are available.
 */
public class ApiLevelHelper {

    /**
     * Checks whether the current device is running Honeycomb or beyond.
     */
    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

}
