/*
 * Chains two progress animations. When the first ends, it starts the next animator; if there is
 * none, it calls the fallback at once with a null animator. In that case the fallback must not be
 * null.
 */
package unnamed;

import android.animation.Animator;

class ChainedAnimationEnd implements AnimationEndCallback2 {
  final GrowthProgressView growView;
  final Animator nextAnimator;
  final AnimationEndCallback2 fallback;

  ChainedAnimationEnd(GrowthProgressView growView, Animator nextAnimator, AnimationEndCallback2 fallback) {
    this.growView = growView;
    this.nextAnimator = nextAnimator;
    this.fallback = fallback;
  }

  @Override
  public void onEnd(Animator animation) {
    if (nextAnimator != null) {
      nextAnimator.start();
    } else {
      fallback.onEnd(null);
    }
  }
}
