/*
 * Back button handler that hides the keyboard for the phone field and then runs the activity's
 * back navigation, doing nothing when the fragment has no activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SummerSignupFragment;

public class SummerSignupBackClickListener implements View.OnClickListener{
    final SummerSignupFragment fragment;

    public SummerSignupBackClickListener(SummerSignupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            UiHelper.hideKeyboard(fragment.getActivity(), fragment.phoneEdit);
            fragment.getActivity().onBackPressed();
        }
    }
}
