/*
 * Submit handler that hides the keyboard, shows a loading message and copies field text into the
 * fragment. It then starts the avatar upload and sends the registration, with the reply going to
 * the fragment's sendCodeCallback.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SummerSignupFragment;

public class SummerSignupSubmitListener implements View.OnClickListener{
    final SummerSignupFragment fragment;

    public SummerSignupSubmitListener(SummerSignupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UiHelper.hideKeyboard(fragment.getActivity(), fragment.phoneEdit);
        UiHelper.showLoadingMessage(fragment.getActivity(), "正在注册");
        // phoneEdit text is stored as inviteCode and confirmEdit as nicknameText, and pwdEdit text
        // is passed to register as avatar. These fields must be set before register reads them.
        fragment.inviteCode = fragment.phoneEdit.getText().toString();
        fragment.nicknameText = fragment.confirmEdit.getText().toString();
        String avatar = fragment.pwdEdit.getText().toString();
        SummerSignupFragment.uploadAvatar(fragment);
        final PhoneRegisterService registerService = ManagerProxy.getManager(PhoneRegisterService.class);
                        registerService.register(
                                fragment.phone,
                                fragment.pwd,
                                fragment.nicknameText,
                                fragment.inviteCode,
                                fragment.signupType,
                                avatar,
                                fragment.sendCodeCallback);
    }
}
