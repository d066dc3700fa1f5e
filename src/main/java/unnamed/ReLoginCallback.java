/*
 * Receives relogin results. Failure is routed by error code to third-party signup, to an
 * identify-code dialog whose callback retries the login, or to an error alert. Success logs out,
 * opens the channel entry and finishes the activity.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.signin.ReLoginFragment;
import com.rennonix.ga.client.widget.base.dialog.IdentifyCodeCheckingDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.service.user.ILoginEvent;

public class ReLoginCallback implements ILoginEvent {
    final ReLoginFragment fragment;

    public ReLoginCallback(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }

    @Override
    public void onLoginFailed(String uid, int errorCode, String errorBody, LoginError extra) {
        // The loading indicator is dismissed before any branch, so no failure path leaves it
        // showing.
        UiHelper.dismissLoading();
        final String token;
        AlertDialogFragment dialog;
        if (errorCode == -100800) {
            fragment.loginHelper.jumpToThirdPartySignup();
        } else if (errorCode == -139) {
            // The dialog is stored on the fragment before show2 is called on the stored instance;
            // its callback retries with the credentials held in extra.
            ReLoginFragment.setIdentifyDialog(fragment, IdentifyCodeCheckingDialog.newInstance(extra));
            ReLoginFragment.getIdentifyDialog(fragment).show2(fragment.getChildFragmentManager(), null, new ReLoginVerifyCallback(this, fragment, extra));
        } else {
            // Message choice: server text unless blank, else the text ErrorCodes maps from the
            // code; the same text is passed on to configureErrorDialog.
            if (StringUtils.isBlank(errorBody)) {
                token = ErrorCodes.getErrorMessage(errorCode);
            } else {
                token = errorBody;
            }
            dialog = ReLoginFragment.showAlertDialog(fragment, token);
            dialog.setPositiveClickListener(new ReLoginDialogDismissListener(this, dialog));
            LoginErrorDialogs.configureErrorDialog(dialog, ReLoginFragment.formatVerifyCode(fragment, fragment.loginInfo.remark), errorCode, token);
            dialog.show(fragment.getFragmentManager(), "");
        }
    }

    @Override
    public void onLoginSuccess(ContactInfo2 contactInfo2, int yayaUid) {
        // Success runs logout, then opens the channel entry, then finishes the activity.
        ReLoginFragment.logout(fragment);
        NavigationUtil.openChannelEntry(fragment.getActivity());
        fragment.finishActivity();
    }
}
