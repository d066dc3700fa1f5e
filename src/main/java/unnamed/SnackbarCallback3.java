/*
 * Base for snackbar listeners with empty onShown and onDismissed hooks, so subclasses override
 * only the events they need.
 */
package unnamed;

import android.support.design.widget.Snackbar;

public abstract class SnackbarCallback3 {
    public void onShown(Snackbar snackbar, int event) {
    }

    public void onDismissed(Snackbar snackbar) {
    }
}
