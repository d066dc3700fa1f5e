/*
 * Receives login results for the login fragment and turns them into navigation or dialogs. Success
 * triggers auto-login, opens the channel entry and finishes the activity. Failure first clears the
 * loading indicator. It then either refreshes the third-party panel, shows a verification dialog
 * whose callback repeats the login, or shows an alert whose positive button depends on the error
 * code.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.signin.LoginFragment;
import com.rennonix.ga.client.widget.base.dialog.IdentifyCodeCheckingDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.service.user.ILoginEvent;

public class LoginEventHandler implements ILoginEvent {

    public LoginEventHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginSuccess(ContactInfo2 loginInfo, int type) {
        LoginFragment.triggerAutoLogin(this.fragment);
        NavigationUtil.openChannelEntry(this.fragment.getActivity());
        this.fragment.finishActivity();
    }

    @Override
    public void onLoginFailed(String errorUserName, int errorCode, String errorMsg, LoginError info) {
        UiHelper.dismissLoading();
        // -100800 (third-party account not registered) opens the third-party sign-up only in the
        // official product. Elsewhere it falls through to the generic alert below.
        if (errorCode == -100800 && ProductUtil.isOfficialProduct()) {
            this.fragment.thirdPartyPanel.refresh();
        } else if (errorCode == -139) {
            // Code -139 stores a new checking dialog on the fragment before showing it;
            // LoginVerifyCallback receives the same LoginError so it can replay the failed
            // attempt.
            LoginFragment.setCheckingDialog(this.fragment, IdentifyCodeCheckingDialog.newInstance(info));
            LoginFragment.getCheckingDialog(this.fragment).show2(this.fragment.getChildFragmentManager(), null, new LoginVerifyCallback(this, this.fragment, info));
        } else {
            if (StringUtils.isBlank(errorMsg)) {
                // A blank or missing server message is replaced by the local text for the code, so
                // the alert has a body to show.
                errorMsg = ErrorCodes.getErrorMessage(errorCode);
            }
            // The positive label starts empty and is set in the switch below for every code.
            AlertDialogFragment alertDialog = AlertDialogFragment.createWithButtonsCancelable(this.fragment.getString(R.string.login_failed_title), errorMsg, "\u53d6\u6d88", "");
            switch (errorCode) {
                case -104:
                    alertDialog.setPositiveOverride(ResourceHelper.getString(R.string.login_retry));
                    alertDialog.setPositiveClickListener(new LoginAlertRetryClick(this, alertDialog));
                    break;
                case -103:
                    alertDialog.setPositiveOverride(ResourceHelper.getString(R.string.sign_up_title));
                    alertDialog.setPositiveClickListener(new LoginAlertHelpClick(this, alertDialog));
                    break;
                // Any other code, including -100800 outside the official product, gets a single OK
                // button that only closes the dialog.
                default:
                    alertDialog.setPositiveOverride(ResourceHelper.getString(R.string.dialog_button_ok));
                    alertDialog.setNegativeButtonVisible(false);
                    alertDialog.setPositiveClickListener(new LoginAlertCancelClick(this, alertDialog));
                    break;
            }
            alertDialog.show(this.fragment.getFragmentManager(), "");
        }
    }

    final LoginFragment fragment;
}
