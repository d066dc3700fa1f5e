/*
 * Sets up the positive button of a login error dialog according to the error code.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class LoginErrorDialogs {

    public static void configureErrorDialog(AlertDialogFragment dialog, String accountId, int errorCode, String errorMsg) {
        // -104 turns the button into a change-password redirect and -103 into a sign-up redirect;
        // any other code, for example -1, hides the positive button.
        switch (errorCode) {
            case -104:
                dialog.setPositiveOverride(ResourceHelper.getString(R.string.dialog_signin_change_password_redirect));
                dialog.setPositiveClickListener(new ErrorRetryClickListener(dialog, accountId));
                break;
            case -103:
                dialog.setPositiveOverride(ResourceHelper.getString(R.string.dialog_sign_up_redirect));
                dialog.setPositiveClickListener(new SignUpRedirectClickListener(dialog));
                break;
            default:
                dialog.setPositiveButtonVisible(false);
                break;
        }
    }

}
