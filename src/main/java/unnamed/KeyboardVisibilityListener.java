/*
 * Infers soft-keyboard changes from the height of the window's visible display frame, checked on
 * each global layout of the decor view; the constructor registers the listener. A drop of at least
 * 200 px since the previous layout reports shown, and a rise of at least 200 px reports hidden.
 * Smaller changes report nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.rennonix.ga.base.util.Log;

public abstract class KeyboardVisibilityListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = KeyboardVisibilityListener.class
            .getSimpleName();
    private InputMethodManager inputMethodManager;
    private Window window;
    /**
     * Starts at 0, so the first layout sees a large rise and calls onKeyboardHidden.
     */
    private int lastHeight = 0;

    public abstract void onKeyboardShown();

    public abstract void onKeyboardHidden();

    public KeyboardVisibilityListener(Activity activity) {
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.window = activity.getWindow();
        window.getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // The manager is only checked for null; without it, no detection happens.
        if (inputMethodManager == null) {
            Log.w(TAG, "no input method manager could be used.");
        } else {
            Rect r = new Rect();
            View view = window.getDecorView();
            view.getWindowVisibleDisplayFrame(r);
            int curHeight = r.height();
            // Example: 1800 to 1000 reports shown, 1000 to 1800 reports hidden, and 1800 to 1750
            // reports nothing; the values are raw pixels.
            if (lastHeight - curHeight >= 200) {
                onKeyboardShown();
            } else if (curHeight - lastHeight >= 200) {
                onKeyboardHidden();
            }
            // Each layout is compared with the one before it, not with a fixed baseline.
            lastHeight = curHeight;
        }

    }

}
