/*
 * Submits the entered verification code: it hides the keyboard, stores the code on the fragment,
 * shows a loading message and sends a request chosen by the fragment's fromType.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.user.VerifyCodeFragment;

public class VerifyCodeSubmitClickListener implements View.OnClickListener {

    final VerifyCodeFragment fragment;

    public VerifyCodeSubmitClickListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UiHelper.hideKeyboard(fragment.getActivity(), view);
        // Stored on the fragment so VerifyCodeResultCallback can later pass it to
        // FragmentResetPwd.
        fragment.verifyCode = fragment.codeInput.getText().toString();

        UiHelper.showLoadingRes((Context) fragment.getActivity(), R.string.progress_validate_code);
        // Sign-up registers the account with the code; reset (2) checks the code first.
        switch (fragment.fromType) {
            case VerifyCodeFragment.REQTYPE_FOR_SIGNUP:
                // The avatar path is saved against the phone before registering; no avatar saves
                // null.
                AvatarCropHelper.savePreUploadPath(fragment.phone, fragment.avatarUri == null ? null : fragment.avatarUri.toString());
                // Both requests receive the fragment's presenter as their last argument.
                ManagerProxy.getManager(PhoneRegisterService.class).register(fragment.phone, fragment.password, fragment.nickname,
                        fragment.verifyCode, fragment.gender, fragment.inviteCode, VerifyCodeFragment.getPresenter(fragment));
                break;
            case 2:
                ManagerProxy.getManager(VerifyCodeService.class).checkVerifyCode(fragment.phone, fragment.verifyCode,
                        VerifyCodeFragment.getPresenter(fragment));
                break;
            default:
                break;
        }
    }

}
