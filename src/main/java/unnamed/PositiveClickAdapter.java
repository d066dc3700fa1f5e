/*
 * Passes a view click on to the fragment's DialogInterface-style positive listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;

/**
 * Positive button of the alert: closes the dialog, then tells its positive listener.
 */
public class PositiveClickAdapter implements View.OnClickListener {
    final TTAlertStyleDialogFragment fragment;

    public PositiveClickAdapter(TTAlertStyleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is read before dismiss, and that object is the one the listener receives with
        // BUTTON_POSITIVE.
        DialogInterface dialog = fragment.getDialog();
        fragment.dismiss();
        // The listener runs after dismissal has begun; with a null listener the click only closes
        // the dialog.
        if (fragment.positiveClickListener != null) {
            fragment.positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
