/*
 * Handles the retry button that LoginEventHandler puts on the login-failure alert for code -104.
 * It closes the dialog and opens the login-problem screen, passing on the typed account only in
 * phone mode.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class LoginAlertRetryClick implements View.OnClickListener {

    LoginAlertRetryClick(LoginEventHandler owner, AlertDialogFragment dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v1) {
        String account;
        this.dialog.dismiss();
        // Spaces are stripped, so "12 34" arrives as "1234"; in account mode an empty string is
        // passed instead of the account text.
        if (this.owner.fragment.usePhoneLogin) {
            account = this.owner.fragment.accountEdit.getText().toString().replace(" ", "");
        } else {
            account = "";
        }
        NavigationUtil.startLoginProblemActivity(this.owner.fragment.getActivity(), account);
    }

    final AlertDialogFragment dialog;
    final LoginEventHandler owner;
}
