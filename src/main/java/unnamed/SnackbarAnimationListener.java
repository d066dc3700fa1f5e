/*
 * Animation callbacks for a Snackbar. On start, a(70, 180) is called on the result of Snackbar.c.
 * On end, a(snackbar) is called on the result of Snackbar.d when that is non-null, and then the
 * result of Snackbar.a is passed to TransientMessageManager.handleTimeout.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class SnackbarAnimationListener extends ViewPropertyAnimatorListenerAdapter {

    final Snackbar snackbar;

    public SnackbarAnimationListener(Snackbar snackbar) {
        super();
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationStart(View view) {
        Snackbar.c(this.snackbar).a(70, 180);
    }

    @Override
    public void onAnimationEnd(View view) {
        if(Snackbar.d(this.snackbar) != null) {
            Snackbar.d(this.snackbar).a(this.snackbar);
        }

        TransientMessageManager.getInstance().handleTimeout(Snackbar.a(this.snackbar));
    }
}
