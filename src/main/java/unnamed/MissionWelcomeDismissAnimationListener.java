package unnamed;

import android.animation.Animator;

import com.rennonix.ga.client.mission.MissionWelcomeFragment;

/**
 * 缩小动画结束后关闭对话框
 *
 */
class MissionWelcomeDismissAnimationListener implements android.animation.Animator.AnimatorListener {
    final MissionWelcomeDismissClickListener parent;

    MissionWelcomeDismissAnimationListener(MissionWelcomeDismissClickListener missionWelcomeDismissClickListener) {
        super();
        parent = missionWelcomeDismissClickListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Closes the dialog after the shrink. Android also calls this after a cancel, so a
        // cancelled shrink still closes the dialog.
        MissionWelcomeFragment.runCloseDialog(parent.fragment);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
