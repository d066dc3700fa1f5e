/*
 * Runs when the primary view's slide-up animation from GameFloatSwitchClickListener ends. It pins
 * the view's Y to the secondary view's height plus 12 dp, converted for the activity; the other
 * callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;

class GameFloatRepositionAnimatorListener implements Animator.AnimatorListener {

    final GameFloatSwitchClickListener listener;

    GameFloatRepositionAnimatorListener(GameFloatSwitchClickListener gameFloatSwitchClickListener) {
        this.listener = gameFloatSwitchClickListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // For example, a secondary height of 300 px with 12 dp converting to 24 px gives a Y of
        // 324 px.
        listener.primaryView.setY(listener.secondaryView.getHeight() + UiHelper.dipToPxInt(this.listener.fragment.getActivity(), 12));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
