/*
 * Close-button handler for ChoiceDialogView that dismisses the dialog it was created with.
 */
package unnamed;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
    final ChoiceDialogView owner;

    DismissClickListener3(ChoiceDialogView dialogView) {
        this.owner = dialogView;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
