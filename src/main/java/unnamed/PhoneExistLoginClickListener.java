/*
 * Sends the fragment's uid, phone, password and verify code to regExistPhoneLogin, with the
 * fragment's loginCallback receiving the result.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.PhoneExistFragment;

/**
 * 点击登录button
 */
public class PhoneExistLoginClickListener implements View.OnClickListener {
    final PhoneExistFragment fragment;

    public PhoneExistLoginClickListener(PhoneExistFragment phoneExistFragment) {
        fragment = phoneExistFragment;
    }
    @Override
    public void onClick(View v) {
        // Fields are read at click time, not when the listener is built.
        fragment.accountService.regExistPhoneLogin(fragment.uid,fragment.phone, fragment.password, fragment.verifyCode, fragment.loginCallback);
    }
}
