/*
 * Plays a 200 ms bounce on a FloatImageView by scaling both axes together, and leaves the final
 * reset to BounceEndListener.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.LinearInterpolator;

import com.rennonix.ga.fw.sdk.widget.FloatImageView;

final class BounceRunnable implements Runnable {

    final FloatWindowManager2 manager;
    final FloatImageView view;

    BounceRunnable(FloatWindowManager2 manager, FloatImageView view) {
        this.manager = manager;
        this.view = view;
    }

    public final void run() {
        // Shrinks to 0.7, overshoots to 1.2, then settles through 0.85 and 1.1 back to 1.0; the
        // linear interpolator spaces these keyframes evenly in time.
        ObjectAnimator bounce = ObjectAnimator.ofPropertyValuesHolder(this.view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.7f, 1.2f, 0.85f, 1.1f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.7f, 1.2f, 0.85f, 1.1f, 1.0f));
        bounce.setInterpolator(new LinearInterpolator());
        bounce.setDuration(200);
        bounce.addListener(new BounceEndListener(this));
        bounce.start();
    }
}
