package unnamed;

import android.animation.Animator;

import com.rennonix.ga.client.mission.MissionWelcomeFragment;

/**
 * 动画结束后出现面板
 *
 */
public class MissionWelcomeSecondEndListener implements Animator.AnimatorListener {
    final MissionWelcomeFragment fragment;

    public MissionWelcomeSecondEndListener(MissionWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starts the icon pulse once the panel slide ends. This also happens after a cancel, since
        // Android calls onAnimationEnd then too.
        MissionWelcomeFragment.runStartPulse(fragment);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
