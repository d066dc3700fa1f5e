/*
 * Acts only when a Snackbar animation ends. If Snackbar.d returns a non-null value, it calls a on
 * that value with the snackbar, then passes Snackbar.a(snackbar) to
 * TransientMessageManager.handleTimeout.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public class SnackbarAnimationListener2 implements Animation.AnimationListener {
    final Snackbar snackbar;
    public SnackbarAnimationListener2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (Snackbar.d(snackbar) != null) {
            Snackbar.d(snackbar).a(snackbar);
        }
        TransientMessageManager.getInstance().handleTimeout(Snackbar.a(snackbar));
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
