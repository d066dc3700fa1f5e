/*
 * Closes an edit-style dialog when its cancel view is tapped, then reports BUTTON_NEGATIVE to the
 * fragment's negative listener if one is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;

public class CancelClickListener3 implements View.OnClickListener {
    final TTEditAlertStyleDialogFragment fragment;

    public CancelClickListener3(TTEditAlertStyleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogInterface dialog = fragment.getDialog();
        // Any exception from dismissing is swallowed, including the NullPointerException when the
        // fragment has no dialog, so the negative listener is still notified.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
        if (fragment.negativeClickListener != null) {
            fragment.negativeClickListener.onClick(dialog,
                    DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
