/*
 * Adapts a ValueAnimator update listener to the callback it was built with. Every animation frame
 * calls onUpdate without passing the animator, and the holder is only stored.
 */
package unnamed;

import android.animation.ValueAnimator;

class ValueAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final ValueAnimatorWrapper holder;
    final UpdateCallback callback;
    
    ValueAnimatorUpdateListener(final ValueAnimatorWrapper holder, final UpdateCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }
    
    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.callback.onUpdate();
    }
}
