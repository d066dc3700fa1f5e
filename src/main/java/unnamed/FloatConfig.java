package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Settings of the float window: the toast text size in px and the height the navigation bar
 * takes at the bottom. init of FloatWindowHelper makes a config the current one.
 */
public class FloatConfig {
    private static final float DEFAULT_TEXT_SIZE_SP = 14f;
    private static FloatConfig current;

    public float textSize;
    int bottomInset;

    public static FloatConfig create() {
        Resources system = Resources.getSystem();
        FloatConfig config = new FloatConfig();
        config.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP,
                system.getDisplayMetrics());
        int id = system.getIdentifier("navigation_bar_height", "dimen", "android");
        config.bottomInset = id > 0 ? system.getDimensionPixelSize(id) : 0;
        return config;
    }

    static synchronized void setCurrent(FloatConfig config) {
        current = config;
    }

    public static synchronized FloatConfig getInstance() {
        if (current == null) {
            current = create();
        }
        return current;
    }

    public static boolean hasBottomInset() {
        return getInstance().bottomInset > 0;
    }

    public static int getBottomInset() {
        return getInstance().bottomInset;
    }
}
