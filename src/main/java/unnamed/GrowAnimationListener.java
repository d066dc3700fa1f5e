/*
 * End listener for the gain-label fade. If the level rose since the animation started, it redraws
 * the level icons and the experience labels. It also redraws the progress bar when startProgress
 * is below the new big level; GrowthProgressView fills startProgress with the old big level.
 */
package unnamed;

import android.view.animation.Animation;

class GrowAnimationListener implements Animation.AnimationListener {
  final GrowthProgressView growView;
  final int startLevel;
  final MyGrowInfo targetInfo;
  final int startProgress;

  GrowAnimationListener(GrowthProgressView growView, int startLevel, MyGrowInfo targetInfo, int startProgress) {
    this.growView = growView;
    this.startLevel = startLevel;
    this.targetInfo = targetInfo;
    this.startProgress = startProgress;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    if (startLevel < targetInfo.getLevel()) {
      growView.updateLevelIcons(targetInfo);
      growView.updateExpText(targetInfo);
      if (startProgress < targetInfo.getBigLevel()) {
        growView.updateProgress(targetInfo, startProgress);
      }
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
