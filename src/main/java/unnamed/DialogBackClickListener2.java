/*
 * Hides the keyboard for the clicked view, then delivers a back press to the dialog's activity.
 */
package unnamed;

import android.view.View;

class DialogBackClickListener2 implements View.OnClickListener {

    final ConfirmDialog2 dialog;

    DialogBackClickListener2(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UiHelper.hideKeyboard(dialog.activity, v);
        dialog.activity.onBackPressed();
    }
}
