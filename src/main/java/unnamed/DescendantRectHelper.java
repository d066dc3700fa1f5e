/*
 * Computes a descendant view's rectangle for a parent group, with the strategy chosen once by SDK
 * level when the class loads.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class DescendantRectHelper {
    private static DescendantRectStrategy impl = (Build.VERSION.SDK_INT >= 11 ? new ViewRectHelper() : new DescendantRectHelper2());

    static void offsetDescendantRect(ViewGroup group, View child, Rect rect) {
        impl.offsetRect(group, child, rect);
    }

    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        // Starts from the descendant's own bounds at origin 0,0, then lets the chosen strategy
        // adjust them for the parent.
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        offsetDescendantRect(parent, descendant, out);
    }
}
