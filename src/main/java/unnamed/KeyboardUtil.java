/*
 * Hides the soft keyboard for a view's window. The variants differ only in the hide flag: 0,
 * HIDE_IMPLICIT_ONLY or HIDE_NOT_ALWAYS. The focused-view variants use the Activity's current
 * focus and do nothing when no view has focus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    /**
     * Does nothing when no view has focus; otherwise applies the HIDE_IMPLICIT_ONLY variant.
     */
    public static void hideFocusedSoftInput(Activity act) {
        View focusView = act.getCurrentFocus();
        if (focusView != null) {
            hideSoftInputFromActivity(act, focusView);
        }
    }

    /**
     * Flag 0 places no restriction on how the keyboard was shown. "input_method" is the
     * InputMethodManager service name.
     */
    public static void hideSoftInputFromContext(Context ctx, View editView) {
        ((InputMethodManager) ctx.getSystemService("input_method")).hideSoftInputFromWindow(editView.getWindowToken(), 0);
    }

    /**
     * HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly by the user.
     */
    public static void hideSoftInputFromActivity(Activity act, View editView) {
        ((InputMethodManager) act.getSystemService("input_method")).hideSoftInputFromWindow(editView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Does nothing when no view has focus; otherwise applies the HIDE_NOT_ALWAYS variant.
     */
    public static void hideFocusedSoftInputNotOnly(Activity act) {
        View focusView = act.getCurrentFocus();
        if (focusView != null) {
            hideSoftInputNotAlways(act, focusView);
        }
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
     */
    public static void hideSoftInputNotAlways(Activity act, View editView) {
        ((InputMethodManager) act.getSystemService("input_method")).hideSoftInputFromWindow(editView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
