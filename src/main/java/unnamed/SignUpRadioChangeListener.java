/*
 * Reacts to the sign-up type radio group: shows the keyboard for the account field, sets the
 * fragment's step and refreshes its buttons.
 */
package unnamed;

import android.widget.RadioGroup;

import com.rennonix.ga.client.user.signup.SignUpFragment;

public class SignUpRadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SignUpFragment fragment;

    public SignUpRadioChangeListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        UiHelper.showKeyboardDelayed(this.fragment.getActivity(), this.fragment.accountEdit);
        // Email sets step 1 and phone sets step 0; any other id leaves step unchanged, but
        // updateButtons still runs.
        switch (checkedId) {
            case R.id.reg_type_email:
                this.fragment.step = 1;
                break;
            case R.id.reg_type_phone:
                this.fragment.step = 0;
                break;
            default:
                break;
        }
        SignUpFragment.updateButtons(this.fragment);
    }
}
