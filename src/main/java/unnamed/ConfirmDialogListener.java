/*
 * Starts the sign-up submission when the dialog is clicked, whatever button index arrives, with a
 * callback that reports the result through the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.goddess.GoddessSignUpActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final GoddessSignUpActivity activity;

    public ConfirmDialogListener(GoddessSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.submit(new ShowMessageCallback(this, activity));
    }
}
