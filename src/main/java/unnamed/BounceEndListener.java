/*
 * Puts the bounce target back at scale 1 when its animation ends.
 */
package unnamed;

import android.animation.Animator;

final class BounceEndListener implements Animator.AnimatorListener {

    final BounceRunnable owner;

    BounceEndListener(BounceRunnable owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so the view returns to full size even
        // if the bounce stops midway.
        owner.view.setScaleX(1.0f);
        owner.view.setScaleY(1.0f);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
