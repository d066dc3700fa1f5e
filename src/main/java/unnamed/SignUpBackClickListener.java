/*
 * Back button handler that hides the keyboard for the name field and then triggers the activity's
 * back navigation.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SignUpFragment;

public class SignUpBackClickListener implements View.OnClickListener{
    final SignUpFragment fragment;

    public SignUpBackClickListener(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A detached fragment has no activity, so the tap does nothing in that case.
        if (fragment.getActivity() != null) {
            UiHelper.hideKeyboard(fragment.getActivity(), fragment.nameEdit);
            fragment.getActivity().onBackPressed();
        }
    }
}
