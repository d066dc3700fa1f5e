/*
 * Finishes the first slide-up started by GameFloatSwitchClickListener. When it ends, the secondary
 * view is set to GONE; if the primary view is not visible, the fragment's list view is then placed
 * 12 dp, in pixels, from the top.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

class GameFloatSwitchAnimatorListener implements Animator.AnimatorListener {

    final GameFloatSwitchClickListener listener;

    GameFloatSwitchAnimatorListener(GameFloatSwitchClickListener gameFloatSwitchClickListener) {
        this.listener = gameFloatSwitchClickListener;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.listener.secondaryView.setVisibility(View.GONE);
        // When the primary view is visible, this step is skipped and
        // GameFloatRepositionAnimatorListener places the primary view instead.
        if (this.listener.primaryView.getVisibility() != View.VISIBLE) {
            this.listener.fragment.listView.setY(UiHelper.dipToPxInt(this.listener.fragment.getActivity(), 12));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
