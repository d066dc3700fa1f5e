package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rennonix.ga.client.user.signin.ReLoginFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

/**
 * Handles the keyboard's done action on the relogin password field: empty input shows an alert
 * with only an OK button, otherwise the stored account and typed password go to loginWithAccount.
 */
public class ReLoginEditorActionListener implements TextView.OnEditorActionListener {
    final ReLoginFragment fragment;

    public ReLoginEditorActionListener(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Actions other than IME_ACTION_DONE do nothing here.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The account comes from loginInfo, not from the screen; only the password is typed.
            String uid = fragment.loginInfo.account;
            String password = fragment.inputEdit.getText().toString();
            if (TextUtils.isEmpty(password)) {
                AlertDialogFragment dialog = ReLoginFragment.showAlertDialog(fragment, fragment.getString(R.string.relogin_password_empty));
                dialog.setNegativeButtonVisible(false);
                dialog.setPositiveOverride(fragment.getString(R.string.dialog_button_ok));
                // The OK handler closes the alert and hides the keyboard.
                dialog.setPositiveClickListener(new ReLoginErrorDismissListener(this, dialog));
                dialog.show(fragment.getFragmentManager(), "");
            } else {
                fragment.loginWithAccount(uid, password);
            }
        }
        // Returning false even for handled done actions leaves the editor's default handling of
        // the action in place.
        return false;
    }
}
