/*
 * Runs after the content fade-in ends. For animation type 2 it shrinks the upload view's height to
 * zero over 300 ms, and completion comes later through the end listener. For any other type it
 * calls the completion callback at once, if one was given.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.Animation;

class CollapseAnimationListener implements Animation.AnimationListener {
	final PhotoUploadAnimationListener uploadListener;

	CollapseAnimationListener(PhotoUploadAnimationListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		if(uploadListener.animationType == 2) {
			ValueAnimator animator = ValueAnimator.ofInt(uploadListener.uploadView.getHeight(), 0);
			animator.addUpdateListener(new HeightUpdateListener(this));
			animator.setDuration(300L);
			animator.addListener(new CollapseEndListener(this));
			animator.start();
		} else if(uploadListener.callback != null) {
			uploadListener.callback.onComplete();
		}

	}

	public void onAnimationRepeat(Animation animation) {
	}
}
