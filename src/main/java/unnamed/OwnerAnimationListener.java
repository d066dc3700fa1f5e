/*
 * Animation listener that clears a ViewStateAnimator's currentAnimation when that animation ends.
 */
package unnamed;

import android.view.animation.Animation;

class OwnerAnimationListener implements Animation.AnimationListener {

    final ViewStateAnimator owner;

    OwnerAnimationListener(ViewStateAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears only when the ended animation is still the current one, so a newer animation
        // started in the meantime stays recorded.
        if (owner.currentAnimation == animation) {
            owner.currentAnimation = null;
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
