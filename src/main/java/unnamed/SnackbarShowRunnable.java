package unnamed;

import android.support.design.widget.Snackbar;

/**
 * Posted by SnackbarVisibilityListener. It reads the snackbar through that listener only when run.
 */
class SnackbarShowRunnable implements Runnable {
    final SnackbarVisibilityListener listener;

    SnackbarShowRunnable(SnackbarVisibilityListener snackbarCallback) {
        listener = snackbarCallback;
    }

    @Override
    public void run() {
        Snackbar.b(listener.snackbar, 3);
    }
}
