/*
 * Animator listener that makes the view visible as the animation starts, so a show animation can
 * run on a view that was hidden.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class TextInputShowAnimationListener extends
		ViewPropertyAnimatorListenerAdapter {
	final TextInputLayout layout;

	public TextInputShowAnimationListener(final TextInputLayout textInputLayout) {
		layout = textInputLayout;
	}

	@Override
	public void onAnimationStart(View view) {
		view.setVisibility(View.VISIBLE);
	}
}
