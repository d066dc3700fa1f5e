package unnamed;

import android.animation.Animator;

import com.rennonix.ga.client.mission.MissionWelcomeFragment;

public class MissionWelcomeShowEndListener implements android.animation.Animator.AnimatorListener {
    final MissionWelcomeFragment fragment;

    public MissionWelcomeShowEndListener(MissionWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The badge fade starts before the icons are bound. Android also calls this after a
        // cancel, so a cancelled show still runs both steps.
        MissionWelcomeFragment.runFadeInBadge(fragment);
        MissionWelcomeFragment.runBindIcons(fragment);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
