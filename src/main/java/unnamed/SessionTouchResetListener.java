/*
 * When its animation ends, sets the touch listener of each session view and the icon view from the
 * manager's state. In state 3 they get the drag listener; in any other state they get null and
 * stop reacting to touch.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

final class SessionTouchResetListener implements Animator.AnimatorListener {

    final FloatWindowManager2 floatWindowManager;

    SessionTouchResetListener(FloatWindowManager2 floatWindowManager) {
        this.floatWindowManager = floatWindowManager;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Null is the default, so any state other than 3 turns touch off on these views.
        View.OnTouchListener onTouchListener = null;
        if (this.floatWindowManager.state == 3) {
            onTouchListener = this.floatWindowManager.dragTouchListener;
        }
        for (View sv : this.floatWindowManager.sessionViews) {
            sv.setOnTouchListener(onTouchListener);
        }
        this.floatWindowManager.iconView.setOnTouchListener(onTouchListener);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
