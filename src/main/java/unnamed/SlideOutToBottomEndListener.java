/*
 * Animation listener that ignores start and repeat events and forwards only the end event, with
 * its animation, to the wrapped AnimationEndCallback.
 */
package unnamed;

import android.view.animation.Animation;

final class SlideOutToBottomEndListener implements Animation.AnimationListener {
	
	final AnimationEndCallback callback;
	
	SlideOutToBottomEndListener(AnimationEndCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		callback.onAnimationFinished(animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
