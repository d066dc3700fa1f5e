/*
 * Submits the new password only if it has at least 6 characters; 5 characters show a toast and
 * send nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.FragmentResetPwd;

public class ResetPwdSubmitClick implements View.OnClickListener {

    public ResetPwdSubmitClick(FragmentResetPwd frag) {
        this.pwd = frag;
    }

    @Override
    public void onClick(View view) {
        // An earlier dialog is closed before the field is replaced, so it is not left showing
        // without a reference.
        if (this.pwd.passwordValidator != null && this.pwd.passwordValidator.isShowing()) {
            this.pwd.passwordValidator.dismiss();
        }
        String newpwd = this.pwd.passwordEdit.getText().toString();
        if (newpwd.length() < 6) {
            UiHelper.showToastMessage(this.pwd.getActivity(), "\u5bc6\u7801\u4e0d\u80fd\u5c11\u4e8e6\u4f4d");
        } else {
            // Stored on the fragment so ResetPwdCallback can dismiss it when the reply arrives.
            this.pwd.passwordValidator = new LoadingDialog2(this.pwd.getActivity());
            this.pwd.passwordValidator.show();
            ManagerProxy.getManager(UserSettings.class).resetPwd(this.pwd.phone, newpwd, this.pwd.code, new ResetPwdCallback(this, this.pwd));
        }
    }

    final FragmentResetPwd pwd;
}
