package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.app.Fragment;

/**
 * When the welcome content has slid away, the welcome page is taken off the screen.
 */
class WelcomeDismissAnimatorListener extends AnimatorListenerAdapter {
    final FloatVoiceWelcomeDismissClickListener owner;

    WelcomeDismissAnimatorListener(FloatVoiceWelcomeDismissClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Fragment fragment = owner.fragment;
        if (fragment.isAdded()) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
