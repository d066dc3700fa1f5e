package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.rennonix.ga.client.mission.MissionWelcomeFragment;

/**
 * 点击按钮隐藏对话框
 *
 */
public class MissionWelcomeDismissClickListener implements View.OnClickListener {
    final MissionWelcomeFragment fragment;

    public MissionWelcomeDismissClickListener(MissionWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shrinks the root view from full size to zero on both axes together, over the bounce
        // delay. The dialog is closed by the listener when the shrink ends, not here.
        ObjectAnimator scaleBigOutXAnim = ObjectAnimator.ofFloat(MissionWelcomeFragment.getRootView(fragment), "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleBigOutYAnim = ObjectAnimator.ofFloat(MissionWelcomeFragment.getRootView(fragment), "scaleY", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleBigOutXAnim).with(scaleBigOutYAnim);
        animatorSet.setDuration(MissionWelcomeFragment.getBounceDelay(fragment));
        animatorSet.addListener(new MissionWelcomeDismissAnimationListener(this));
        animatorSet.start();
    }
}
