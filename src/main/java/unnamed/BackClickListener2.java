/*
 * Default back action for ActionDialog: it hides the soft keyboard for the clicked view, then
 * calls the activity's onBackPressed.
 */
package unnamed;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    private final ActionDialog dialog;

    BackClickListener2(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        UiHelper.hideKeyboard(dialog.activity, view);
        dialog.activity.onBackPressed();
    }
}
