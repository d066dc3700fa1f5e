/*
 * Adapts Animator.AnimatorListener to the single-method end callback. Only the end event is
 * forwarded; start, cancel and repeat do nothing, and a null callback makes the end event a no-op
 * too.
 */
package unnamed;

import android.animation.Animator;

class AnimatorEndListener implements Animator.AnimatorListener {
  final GrowthProgressView growView;
  final AnimationEndCallback2 callback;

  AnimatorEndListener(GrowthProgressView growView, AnimationEndCallback2 callback) {
    this.growView = growView;
    this.callback = callback;
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (callback != null) {
      callback.onEnd(animation);
    }
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
