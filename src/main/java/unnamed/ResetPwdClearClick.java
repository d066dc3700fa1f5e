/*
 * Empties the reset form's password field on click; any text watchers on that field then see the
 * empty text.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.FragmentResetPwd;

public class ResetPwdClearClick implements View.OnClickListener {

    public ResetPwdClearClick(FragmentResetPwd frag) {
        this.pwd = frag;
    }

    @Override
    public void onClick(View view) {
        this.pwd.passwordEdit.setText("");
    }

    final FragmentResetPwd pwd;
}
