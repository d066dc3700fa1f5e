/*
 * Handler for the empty-password alert from ReLoginEditorActionListener: closes that alert and
 * hides the keyboard for the relogin input, reaching the fragment through the editor listener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class ReLoginErrorDismissListener implements View.OnClickListener {
    final ReLoginEditorActionListener callback;
    final AlertDialogFragment dialog;

    ReLoginErrorDismissListener(ReLoginEditorActionListener reLoginEditorActionListener, AlertDialogFragment alertDialogFragment) {
        callback = reLoginEditorActionListener;
        dialog = alertDialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        UiHelper.hideKeyboard(callback.fragment.getActivity(), callback.fragment.inputEdit);
    }
}
