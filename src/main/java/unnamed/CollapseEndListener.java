/*
 * When the height collapse ends, posts the finishing runnable on the upload view with a 500 ms
 * delay, and that runnable then calls the completion callback.
 */
package unnamed;

import android.animation.Animator;

class CollapseEndListener implements Animator.AnimatorListener {
	final CollapseAnimationListener collapseListener;

	CollapseEndListener(CollapseAnimationListener collapseListener) {
		this.collapseListener = collapseListener;
	}

	public void onAnimationStart(Animator animation) {
	}

	public void onAnimationEnd(Animator animation) {
		collapseListener.uploadListener.uploadView.postDelayed(new CollapseFinishRunnable(this), 500L);
	}

	public void onAnimationCancel(Animator animation) {
	}

	public void onAnimationRepeat(Animator animation) {
	}
}
