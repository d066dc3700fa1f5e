/*
 * On each layout change of the observed view, calls the Snackbar's static b helper with the held
 * snackbar, then calls a, with null, on the object that c returns for it.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarCallback2 implements SnackbarCallbackBase {
    final Snackbar snackbar;

    public SnackbarCallback2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom) {
        Snackbar.b(snackbar);
        Snackbar.c(snackbar).a(null);
    }

}
