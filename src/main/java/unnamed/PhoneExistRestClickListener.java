/*
 * Submits the fragment's new nickname, gender, phone, password and verify code to
 * regExistPhoneRest, reporting to the fragment's signupCallback.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.PhoneExistFragment;

public class PhoneExistRestClickListener implements View.OnClickListener {
    final PhoneExistFragment fragment;

    public PhoneExistRestClickListener(PhoneExistFragment phoneExistFragment) {
        fragment = phoneExistFragment;
    }
    @Override
    public void onClick(View v) {
        // All values are read when the button is clicked.
        fragment.accountService.regExistPhoneRest(fragment.newNickname, fragment.gender, fragment.phone,fragment. password, fragment.verifyCode, fragment.signupCallback);
    }
}
