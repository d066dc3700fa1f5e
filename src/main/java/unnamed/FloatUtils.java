package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Screen helpers of the float window.
 */
final class FloatUtils {

    /**
     * Width taken at the left edge by the navigation bar, which sits there only in landscape turned
     * to 270 degrees; 0 otherwise.
     */
    static int getOffsetX(Context context) {
        Resources resources = context.getResources();
        if (resources.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager.getDefaultDisplay().getRotation() != Surface.ROTATION_270) {
            return 0;
        }
        int id = resources.getIdentifier("navigation_bar_width", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
