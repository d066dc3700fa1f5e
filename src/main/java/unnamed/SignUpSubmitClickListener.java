/*
 * Validates the sign-up form on submit and, when it passes, asks the user to confirm the phone
 * number before SendCodeClickListener continues with the collected values.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.signup.SignUpFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class SignUpSubmitClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    public SignUpSubmitClickListener(SignUpFragment signUpFragment) {
        fragment = signUpFragment;
    }

    @Override
    public void onClick(View v) {
        String phone = fragment.accountEdit.getText().toString();
        String verifyCode = fragment.captchaEdit.getText().toString();
        String nickname = fragment.nameEdit.getText().toString();
        String password = fragment.passwordEdit.getText().toString();
        // Checks run in order and stop at the first failure; each failure dialog is given the
        // field to return to. Nickname and password are not checked here.
        if (!StringUtils.isMobilePhone(phone)) {
            SignUpFragment.showConfirmDialog(fragment, fragment.getString(R.string.phone_number_invalid), fragment.accountEdit);
        } else if (verifyCode.length() < 6) {
            SignUpFragment.showConfirmDialog(fragment, fragment.getString(R.string.sign_up_verify_code_invalid), fragment.captchaEdit);
        } else {
            AlertDialogFgm dialog = AlertDialogFgm.createWithButtons(fragment.getString(R.string.sign_up_confirm_title), fragment.getString(R.string.sign_up_confirm_phone_format, phone));
            dialog.setPositiveText(ResourceHelper.getString(R.string.sign_up_confirm_button));
            // The four strings are captured at click time and handed to the confirm handler, so
            // later edits to the fields do not change them.
            dialog.setPositiveListener(new SendCodeClickListener(this, dialog, phone, verifyCode, nickname, password));
            dialog.show(fragment.getFragmentManager(), "");
        }
    }
}
