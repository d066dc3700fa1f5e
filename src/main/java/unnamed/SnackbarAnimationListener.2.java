/*
 * Listens to a Snackbar view animation. At start it calls b(0, 180) on what Snackbar.c returns for
 * this snackbar, and at end it passes the stored event to Snackbar.b.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class SnackbarAnimationListener extends ViewPropertyAnimatorListenerAdapter {

    final Snackbar snackbar;
    final int event;

    public SnackbarAnimationListener(Snackbar snackbar, int event) {
        this.snackbar = snackbar;
        this.event = event;
    }

    @Override
    public void onAnimationStart(View view) {
        Snackbar.c(snackbar).b(0, 180);
    }

    @Override
    public void onAnimationEnd(View view) {
        Snackbar.b(snackbar, event);
    }
}
