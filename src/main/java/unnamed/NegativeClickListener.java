package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.TTDialogFragment;

/**
 * Negative button of a TTDialogFragment: runs the dialog's negative listener, if any, and closes
 * the dialog.
 */
public class NegativeClickListener implements View.OnClickListener {
    final TTDialogFragment dialog;

    public NegativeClickListener(TTDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.getNegativeListener() != null) {
            dialog.getNegativeListener().onClick(v);
        }
        dialog.dismiss();
    }
}
