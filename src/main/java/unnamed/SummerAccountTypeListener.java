/*
 * Radio group handler that resets the form's focus and agreement state whenever the account type
 * changes. It stores the chosen type as signupType and then refreshes the buttons.
 */
package unnamed;

import android.widget.RadioGroup;

import com.rennonix.ga.client.user.signup.SummerSignupFragment;

public class SummerAccountTypeListener implements RadioGroup.OnCheckedChangeListener{
    final SummerSignupFragment fragment;

    public SummerAccountTypeListener(SummerSignupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        fragment.inviteEdit.requestFocus();
        fragment.setFocusBackground(fragment.pwdContainer, true);
        fragment.setFocusBackground(fragment.thirdPartyContainer, false);
        // The agree checkbox is unchecked on every type change.
        fragment.agreeCheck.setChecked(false);
        switch (id) {
            // The player option maps to 0 and the zybj option maps to 1; any other id leaves
            // signupType unchanged.
            case R.id.radio_button_player: {
                fragment.signupType = 0;
                break;
            }
            case R.id.radio_button_zybj: {
                fragment.signupType = 1;
                break;
            }
            default:
                break;
        }
        SummerSignupFragment.refreshButtons(fragment);
    }
}
