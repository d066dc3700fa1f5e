/*
 * Animator listener that makes the holder's item view visible as the animation starts and, when a
 * callback was given, calls its onComplete once the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityAnimatorListener extends AnimatorListenerAdapter {
	
	final ItemViewHolder holder;
	final CompletionCallback callback;

	VisibilityAnimatorListener(ItemViewHolder holder, CompletionCallback callback) {
		this.holder = holder;
		this.callback = callback;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		holder.itemView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (callback != null) {
			callback.onComplete();
		}
	}
}
