/*
 * Moves a tab indicator as an animation runs. On each update it takes the animator's current
 * fraction, interpolates the x and y values between their start and end, and writes both to the
 * target layout.
 */
package unnamed;

class AnimationPositionListener implements OnDataLoadedListener{
	final TabIndicatorLayout target;
    final int fromX;
	final int toX;
	final int fromY;
	final int toY;
	
	AnimationPositionListener(TabIndicatorLayout target, int fromX, int toX, int fromY, int toY) {
		this.target = target;
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	public void onDataLoaded(AnimatorWrapper animator) {
		// Both axes use the same fraction, so x and y reach their end values together.
		float fraction = animator.getFraction();
		target.setIndicatorBounds(AnimationInterpolators.lerp(fromX, toX, fraction),
				AnimationInterpolators.lerp(fromY, toY, fraction));
	}

}
