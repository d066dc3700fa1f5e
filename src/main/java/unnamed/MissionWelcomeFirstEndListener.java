package unnamed;

import android.animation.Animator;

import com.rennonix.ga.client.mission.MissionWelcomeFragment;

/**
 * 显示Badge动画监听器
 *
 */
public class MissionWelcomeFirstEndListener implements Animator.AnimatorListener {
    final MissionWelcomeFragment fragment;

    public MissionWelcomeFirstEndListener(MissionWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Slides the panel in once the badge fade ends. Android calls this after a cancel too.
        MissionWelcomeFragment.runSlideInPanel(fragment);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
