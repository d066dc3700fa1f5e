/*
 * Wraps ChoiceDialogView's secondary-button listener: the caller's listener runs first, if set,
 * and then the dialog is dismissed, mirroring PrimaryClickListener.
 */
package unnamed;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
    final ChoiceDialogView owner;
    final View.OnClickListener listener;

    SecondaryClickListener(ChoiceDialogView dialogView, View.OnClickListener listener) {
        this.owner = dialogView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        owner.dismiss();
    }
}
