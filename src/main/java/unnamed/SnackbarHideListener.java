/*
 * Animation listener holding a Snackbar and a duration. When the animation ends it passes both to
 * Snackbar.b; start and repeat events are ignored.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public class SnackbarHideListener
    implements android.view.animation.Animation.AnimationListener
{

    final Snackbar snackbar;
    final int duration;

    public SnackbarHideListener(Snackbar snackbar1, int duration)
    {
        snackbar = snackbar1;
        this.duration = duration;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        Snackbar.b(snackbar, duration);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
