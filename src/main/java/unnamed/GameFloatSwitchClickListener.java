/*
 * On click, records in UserSettings that float voice has been used, then collapses the secondary
 * view with 400 ms slide-up animations. If the primary view is visible, both the secondary and
 * primary views move up by the secondary view's height. Otherwise the fragment's list view moves
 * up by that height. The animator listeners then hide the secondary view and set the final
 * positions.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.user.setting.FragmentGameFloat;

public class GameFloatSwitchClickListener implements View.OnClickListener {

    final FragmentGameFloat fragment;
    final View primaryView;
    final View secondaryView;

    public GameFloatSwitchClickListener(
            FragmentGameFloat fragmentGameFloat,
            View primaryView,
            View secondaryView
    ) {
        this.fragment = fragmentGameFloat;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public void onClick(View v) {
        ManagerProxy.getManager(UserSettings.class).setAlreadyUseFloatVoice(true);
        // Chooses what moves in the first animation: the secondary view when the primary is shown,
        // otherwise the list view.
        View animatedView = this.primaryView.getVisibility() == View.VISIBLE ?
                this.secondaryView : this.fragment.listView;
        // Target is minus the secondary view's current height: a 200 px view gives translationY
        // -200, and a view that is not yet measured gives 0, so nothing moves.
        ObjectAnimator animatorViewUp = ObjectAnimator.ofFloat(
                animatedView,
                "translationY",
                new float[]{-this.secondaryView.getHeight()}
        );
        Log.d(FragmentGameFloat.accessTag(this.fragment), "v1 height ->" + this.secondaryView.getHeight());
        animatorViewUp.addListener(new GameFloatSwitchAnimatorListener(this));
        animatorViewUp.setDuration(400);
        animatorViewUp.start();
        if (primaryView.getVisibility() == View.VISIBLE) {
            int deltaHeight = this.secondaryView.getHeight();
            ObjectAnimator animatorView1Up = ObjectAnimator.ofFloat(
                    primaryView,
                    "translationY",
                    new float[]{-deltaHeight}
            );
            animatorView1Up.addListener(new GameFloatRepositionAnimatorListener(this));
            animatorView1Up.setDuration(400);
            animatorView1Up.start();
        }
    }
}
