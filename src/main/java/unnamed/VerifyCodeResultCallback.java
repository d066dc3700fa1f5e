package unnamed;

import com.rennonix.ga.client.user.VerifyCodeFragment;
import com.rennonix.ga.client.user.signin.FragmentResetPwd;

public class VerifyCodeResultCallback extends ResultCallback {

    final VerifyCodeFragment fragment;

    public VerifyCodeResultCallback(VerifyCodeFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String message, Object... args) {
        // Loading is dismissed on every result.
        UiHelper.dismissLoading();
        // Any nonzero code shows an error. Zero goes home after a sign-up (the new account is
        // logged in), and opens password reset with the phone and code stored on the fragment.
        if (resultCode != 0) {
            VerifyCodeFragment.showErrorFor(fragment, resultCode, message);
        } else if (fragment.fromType == VerifyCodeFragment.REQTYPE_FOR_SIGNUP) {
            NavigationUtil.openChannelEntry(fragment.getActivity());
            fragment.finishActivity();
        } else {
            FragmentResetPwd.show(fragment.getActivity().getSupportFragmentManager(), fragment.phone, fragment.verifyCode);
        }
    }


}
