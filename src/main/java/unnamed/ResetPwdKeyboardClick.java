/*
 * On click, opens the keyboard on the reset form's password field after UiHelper's delay.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.FragmentResetPwd;

public class ResetPwdKeyboardClick implements View.OnClickListener {

    public ResetPwdKeyboardClick(FragmentResetPwd frag) {
        this.pwd = frag;
    }

    @Override
    public void onClick(View view) {
        UiHelper.showKeyboardDelayed(this.pwd.getActivity(), this.pwd.passwordEdit);
    }

    final FragmentResetPwd pwd;
}
