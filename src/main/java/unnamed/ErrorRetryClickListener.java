/*
 * Positive-button handler for the login error dialog: dismisses the dialog and opens the
 * login-problem screen for the stored account.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class ErrorRetryClickListener implements View.OnClickListener {

    final AlertDialogFragment dialog;
    /**
     * Account passed to the login-problem screen; LoginResultListener supplies an empty string
     * here.
     */
    final String accountId;

    ErrorRetryClickListener(AlertDialogFragment dialog, String accountId) {
        this.dialog = dialog;
        this.accountId = accountId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        NavigationUtil.startLoginProblemActivity(dialog.getActivity(), accountId);
    }

}
