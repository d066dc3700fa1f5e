/*
 * Receives the outcome of a login request: success opens the channel entry and finishes the host
 * activity, while failure clears the loading indicator and shows an error dialog.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.ThirdpartyLoginHandleFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.service.user.ILoginEvent;

public class LoginResultListener implements ILoginEvent {

    final ThirdpartyLoginHandleFragment fragment;

    public LoginResultListener(ThirdpartyLoginHandleFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onLoginSuccess(ContactInfo2 user, int amount) {
        NavigationUtil.openChannelEntry(fragment.getActivity());
        fragment.finishActivity();
    }

    @Override
    public void onLoginFailed(String accountId, int errorCode, String errorMsg, LoginError state) {
        UiHelper.dismissLoading();
        // Code -100800 (third-party account not registered yet) opens the third-party sign-up
        // instead of showing a dialog.
        if (errorCode == -100800) {
            // This code skips the dialog entirely and only refreshes the fragment's login panel.
            fragment.loginPanel.refresh();
        } else {
            // A blank server message falls back to the text ErrorCodes maps for this code.
            if (StringUtils.isBlank(errorMsg)) {
                errorMsg = ErrorCodes.getErrorMessage(errorCode);
            }

            AlertDialogFragment dialog = AlertDialogFragment.createWithTitleAndContentCancelable(fragment.getString(R.string.dialog_error), errorMsg);
            // The account id passed is empty, so a -104 redirect opens the login-problem screen
            // without an account.
            LoginErrorDialogs.configureErrorDialog(dialog, "", errorCode, errorMsg);
            dialog.show(fragment.getFragmentManager(), "");
        }
    }

}
