/*
 * Dispatches clicks on the sign-up screen by view id. The avatar starts picture choosing from the
 * fragment, and the two clear buttons empty phoneEdit and pwdEdit; other ids are ignored.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SummerSignupFragment;

public class SummerSignupClickListener implements View.OnClickListener{
    final SummerSignupFragment fragment;

    public SummerSignupClickListener(SummerSignupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signup_avatar: {
                PictureChooseHelper.startFromFragment(fragment, true);
                break;
            }
            case R.id.signup_clear_phone_button: {
                // Emptying a field through setText also fires that field's text watchers.
                fragment.phoneEdit.setText("");
                break;
            }
            case R.id.regphone_clear_pwd_button: {
                fragment.pwdEdit.setText("");
                break;
            }
            default:
                break;
        }
    }
}
