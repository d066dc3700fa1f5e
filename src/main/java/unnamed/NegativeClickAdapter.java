/*
 * Handles the alert's negative button: it dismisses the fragment first, then reports
 * BUTTON_NEGATIVE to the fragment's listener if one is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;

/**
 * Negative button of the alert: closes the dialog, then tells its negative listener.
 */
public class NegativeClickAdapter implements View.OnClickListener {
    final TTAlertStyleDialogFragment fragment;

    public NegativeClickAdapter(TTAlertStyleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Read before dismiss, so the listener gets the dialog that was showing.
        DialogInterface dialog = fragment.getDialog();
        fragment.dismiss();
        if (fragment.negativeClickListener != null) {
            fragment.negativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
