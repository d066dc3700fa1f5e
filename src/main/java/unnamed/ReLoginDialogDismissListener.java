/*
 * Positive-button handler for ReLoginCallback's error alert: closes the alert, then hides the
 * keyboard for the relogin input field, reached through the callback's fragment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class ReLoginDialogDismissListener implements View.OnClickListener {
    final ReLoginCallback callback;
    final AlertDialogFragment dialog;

    ReLoginDialogDismissListener(ReLoginCallback reLoginCallback, AlertDialogFragment alertDialogFragment) {
        callback = reLoginCallback;
        dialog = alertDialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        UiHelper.hideKeyboard(callback.fragment.getActivity(), callback.fragment.inputEdit);
    }
}
