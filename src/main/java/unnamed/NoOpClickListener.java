/*
 * Click handler that ChoiceDialogView installs on its content layout so that view takes clicks.
 */
package unnamed;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ChoiceDialogView owner;

    NoOpClickListener(ChoiceDialogView dialogView) {
        this.owner = dialogView;
    }

    @Override
    public void onClick(View v) {
        // Swallows clicks on the dialog content.
    }
}
