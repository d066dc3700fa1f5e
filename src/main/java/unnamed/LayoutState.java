package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

/**
 * Soft keyboard state of the float window's input layout, shared with its CustomKeyboardLayout.
 * locked means the soft keyboard is up; height is then its height in px.
 */
public class LayoutState {
    // A drop of the visible frame by at least this much (dp) counts as a soft keyboard.
    private static final int MIN_KEYBOARD_DP = 100;

    public boolean locked;
    public int height;
    private final int minKeyboardHeight;
    private final Rect frame = new Rect();

    public LayoutState(Resources resources) {
        minKeyboardHeight = (int) (MIN_KEYBOARD_DP * resources.getDisplayMetrics().density);
    }

    /**
     * Compares the height the view may take with the part of its window left visible.
     */
    public void adjust(View view, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        view.getWindowVisibleDisplayFrame(frame);
        int covered = size - frame.height();
        if (covered >= minKeyboardHeight) {
            locked = true;
            height = covered;
        } else {
            locked = false;
        }
    }
}
