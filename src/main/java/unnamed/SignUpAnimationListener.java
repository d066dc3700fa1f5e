package unnamed;

import android.view.animation.Animation;

import com.rennonix.ga.client.user.signup.SignUpFragment;

/**
 * Entering animation of the sign-up form: once the page has slid in, the keyboard comes up for
 * the nickname field, the first field of the form.
 */
public class SignUpAnimationListener implements Animation.AnimationListener {

    final SignUpFragment fragment;

    public SignUpAnimationListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation may end after the view is gone.
        if (fragment.isAdded() && fragment.nameEdit != null) {
            UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.nameEdit);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
