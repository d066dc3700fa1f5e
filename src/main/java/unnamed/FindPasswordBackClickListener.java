/*
 * Back-button handler for the find-password screen: hides the keyboard from the phone field, then
 * triggers the activity's back navigation.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.FindPasswordFragment;

public class FindPasswordBackClickListener implements View.OnClickListener {

    final FindPasswordFragment fragment;

    public FindPasswordBackClickListener(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity, so the click then does nothing.
        if (fragment.getActivity() != null) {
            UiHelper.hideKeyboard(fragment.getActivity(), fragment.phoneInput);
            fragment.getActivity().onBackPressed();
        }
    }

}
