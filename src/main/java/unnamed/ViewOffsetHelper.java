package unnamed;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewParent;

/**
 * Utility helper for moving a {@link View} around using {@link View#offsetLeftAndRight(int)} and
 * {@link View#offsetTopAndBottom(int)}.
 *
 * Also the setting of absolute offsets (similar to translationX/Y), rather than additive
 * offsets.
 */
public class ViewOffsetHelper {

    /**
     * Offsets are absolute and measured from the position recorded at the last layout.
     */
    private final View view;

    private int layoutTop;
    private int layoutLeft;
    private int topOffset;
    private int leftOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * This must be called after every layout of the view, because layout puts the view back at its
     * laid-out position and clears any offset.
     */
    public void onViewLayout() {
        // Now grab the intended top
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();

        // And offset it as needed
        applyOffsets();
    }

    private void applyOffsets() {
        // Moves by the difference between the wanted offset and the current one. Example:
        // layoutTop 100, current top 110, topOffset 25 → moves 15, so top becomes 125.
        ViewCompat.offsetTopAndBottom(view, topOffset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, leftOffset - (view.getLeft() - layoutLeft));

        // Below API 23, nudge the view and its parent
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            nudgeTranslation(view);
            final ViewParent vp = view.getParent();
            if (vp instanceof View) {
                nudgeTranslation((View) vp);
            }
        }
    }

    /**
     * The net translation does not change; the two writes are only there to force a redraw.
     */
    private static void nudgeTranslation(View view) {
        float originalTranslation = ViewCompat.getTranslationY(view);
        // Move the view by 1 px
        ViewCompat.setTranslationY(view, originalTranslation + 1);
        // Now move it back
        ViewCompat.setTranslationY(view, originalTranslation);
    }

    /**
     * Set the top and bottom offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setTopOffset(int offset) {
        // An unchanged offset returns false and does no layout work.
        if (topOffset != offset) {
            topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Set the left and right offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setLeftOffset(int offset) {
        if (leftOffset != offset) {
            leftOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getTopOffset() {
        return topOffset;
    }
}
