/*
 * Adapts Animator.AnimatorListener to an EndCallback, calling onEnd when the animation ends; a
 * null callback is ignored.
 */
package unnamed;

import android.animation.Animator;

final class EndCallbackListener implements Animator.AnimatorListener {

    final EndCallback callback;
    final FloatWindowManager2 floatWindowManager;

    EndCallbackListener(FloatWindowManager2 floatWindowManager, EndCallback callback) {
        this.floatWindowManager = floatWindowManager;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Animator calls onAnimationEnd after a cancel as well, so onEnd runs on both paths.
        if (callback != null) {
            callback.onEnd();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
