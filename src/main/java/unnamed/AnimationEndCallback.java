/*
 * Callback that receives the finished animation once a slide animation ends.
 */
package unnamed;

import android.view.animation.Animation;

public interface AnimationEndCallback {
	
	void onAnimationFinished(Animation animation);
}
