package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Callback that, when the view is dismissed while the snackbar still reports itself active, posts a
 * {@link SnackbarShowRunnable} to the snackbar's handler.
 */
public class SnackbarVisibilityListener implements SnackbarCallback4 {
    /**
     * Read by SnackbarShowRunnable when the posted task runs.
     */
    final Snackbar snackbar;

    public SnackbarVisibilityListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onDismissed(View view) {
        if (snackbar.a()) {
            // Posting defers the work to a later handler turn instead of running it inside this
            // callback.
            Snackbar.c().post(new SnackbarShowRunnable(this));
        }
    }

    @Override
    public void onShown(View observer) {
        // No-op
    }

}
