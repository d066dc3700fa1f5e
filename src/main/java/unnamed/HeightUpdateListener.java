/*
 * Applies each animated height value to the upload view's layout params and requests layout,
 * because changing the params alone does not remeasure the view.
 */
package unnamed;

import android.animation.ValueAnimator;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final CollapseAnimationListener collapseListener;

	HeightUpdateListener(CollapseAnimationListener collapseListener) {
		this.collapseListener = collapseListener;
	}

	public void onAnimationUpdate(ValueAnimator animation) {
		int height = (Integer) animation.getAnimatedValue();
		collapseListener.uploadListener.uploadView.getLayoutParams().height = height;
		collapseListener.uploadListener.uploadView.requestLayout();
	}
}
