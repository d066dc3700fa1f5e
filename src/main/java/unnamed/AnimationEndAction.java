/*
 * Runs the end step of the growth progress animation. When the bar animator finishes, it passes
 * both gain labels to ViewAnimations.slideAndFade with offsets 0 and -100, then posts the optional
 * count-up tasks to the view's main-thread handler.
 */
package unnamed;

import android.animation.Animator;
import android.view.animation.Animation;

class AnimationEndAction implements AnimationEndCallback2 {
  final GrowthProgressView growView;
  final Animation.AnimationListener listener;
  final TextCountUpTask levelTask;
  final TextCountUpTask progressTask;

  AnimationEndAction(GrowthProgressView growView, Animation.AnimationListener listener, TextCountUpTask levelTask, TextCountUpTask progressTask) {
    this.growView = growView;
    this.listener = listener;
    this.levelTask = levelTask;
    this.progressTask = progressTask;
  }

  @Override
  public void onEnd(Animator animation) {
    // Only the first call carries the listener, so its end work runs once and not once per label.
    ViewAnimations.slideAndFade(growView.gainExpText, 0, -100, listener);
    ViewAnimations.slideAndFade(growView.gainLevelText, 0, -100, null);
    if (levelTask != null) {
      growView.handler.post(levelTask);
    }
    if (progressTask != null) {
      growView.handler.post(progressTask);
    }
  }
}
