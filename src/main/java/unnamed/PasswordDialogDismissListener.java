/*
 * Clears the shared password dialog field whenever the dialog is dismissed, so showPasswordDialog
 * creates a new dialog next time.
 */
package unnamed;

import android.content.DialogInterface;

final class PasswordDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        ChannelJoinHelper.passwordDialog = null;
    }
}
