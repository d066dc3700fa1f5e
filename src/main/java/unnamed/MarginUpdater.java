/*
 * Animator update listener that copies the animated "x" and "y" values into a view's left and top
 * margins, then asks the parent to lay out again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

final class MarginUpdater implements ValueAnimator.AnimatorUpdateListener {

    final FloatWindowManager2 manager;
    final FrameLayout.LayoutParams layoutParams;
    final View view;

    MarginUpdater(FloatWindowManager2 fi, FrameLayout.LayoutParams lp, View view) {
        this.manager = fi;
        this.layoutParams = lp;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must supply int values named "x" and "y"; the cast unboxes them.
        layoutParams.topMargin = (int) animation.getAnimatedValue("y");
        layoutParams.leftMargin = (int) animation.getAnimatedValue("x");

        if (this.view.getParent() != null) {
            this.view.getParent().requestLayout();
        }
    }
}
