/*
 * On click, places the cursor after the last character of the login password field and requests
 * the soft keyboard for that field after a delay.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginPhoneClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    public LoginPhoneClickListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        String password = fragment.passwordEdit.getText().toString();
        // Empty text skips only the selection call; the keyboard request still runs.
        if (!TextUtils.isEmpty(password)) {
            fragment.passwordEdit.setSelection(password.length());
        }
        UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.passwordEdit);
    }
}
