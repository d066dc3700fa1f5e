/*
 * Forwards only the end of an animation to an optional AnimationCallback. A null callback makes
 * the end a no-op, and other events are left to AnimationListenerBase.
 */
package unnamed;

import android.view.animation.Animation;

class AnimationEndListener extends AnimationListenerBase {
    final AnimationCallback callback;
    final av button;

    AnimationEndListener(av button, AnimationCallback callback) {
        this.button = button;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.callback != null) {
            this.callback.onAnimationEnd();
        }
    }
}
