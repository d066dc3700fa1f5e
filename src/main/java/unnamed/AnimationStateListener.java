/*
 * Translates animator lifecycle events into load-state callbacks, mapping start, end and cancel to
 * onLoadStart, onLoadSuccess and onLoadFailed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationStateListener extends AnimatorListenerAdapter {

    final ValueAnimatorWrapper host;
    final LoadStateListener callbacks;

    AnimationStateListener(ValueAnimatorWrapper host, LoadStateListener callbacks) {
        this.host = host;
        this.callbacks = callbacks;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.callbacks.onLoadStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.callbacks.onLoadSuccess();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // The platform Animator calls onAnimationEnd after onAnimationCancel, so a cancelled run
        // reaches onLoadFailed and then onLoadSuccess.
        this.callbacks.onLoadFailed();
    }
}
