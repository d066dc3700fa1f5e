/*
 * On click of the account field, moves the cursor to the end of any typed text and asks for the
 * soft keyboard after a delay.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginAccountClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    public LoginAccountClickListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        String uid = fragment.accountEdit.getText().toString();
        // Empty text skips only the setSelection call; the keyboard request still runs.
        if (!TextUtils.isEmpty(uid)) {
            fragment.accountEdit.setSelection(uid.length());
        }
        UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.accountEdit);
    }
}
