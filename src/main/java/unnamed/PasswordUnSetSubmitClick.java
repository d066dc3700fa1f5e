/*
 * Checks the two password entries on the verify-code screen and, if they pass, submits the phone
 * binding together with the code from verifyCodeEdit.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

public class PasswordUnSetSubmitClick implements View.OnClickListener {

    public PasswordUnSetSubmitClick(PasswordUnSetVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before validation, so it closes even when a toast rejects the
        // input.
        UiHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.verifyCodeEdit);
        String code = this.fragment.verifyCodeEdit.getText().toString();
        String codeText = this.fragment.codeEdit.getText().toString();
        String pwdText = this.fragment.passwordEdit.getText().toString();
        // codeEdit must hold at least 6 characters: 5 shows a toast, while 6 moves on to the match
        // check against passwordEdit.
        if (codeText.length() < 6) {
            UiHelper.showToastMessage(this.fragment.getActivity(), "\u5bc6\u7801\u5fc5\u987b\u8d85\u8fc76\u4f4d");
        } else if (codeText.equals(pwdText)) {
            UiHelper.showLoadingMessage(this.fragment.getActivity(), "\u7ed1\u5b9a\u624b\u673a\u4e2d");
            // Only codeText is sent; it equals pwdText at this point.
            ManagerProxy.getManager(IUserInfoModifyManager.class).bindPhone(this.fragment.phoneNumber, code, codeText, new PasswordUnSetSubmitCallback(this, this.fragment));
        } else {
            UiHelper.showToastMessage(this.fragment.getActivity(), "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
        }
    }

    final PasswordUnSetVerifyCodeFragment fragment;
}
