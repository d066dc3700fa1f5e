package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.TTDialogFragment;

/**
 * Positive button of a TTDialogFragment: runs the dialog's positive listener, if any, and closes
 * the dialog.
 */
public class PositiveClickListener implements View.OnClickListener {
    final TTDialogFragment dialog;

    public PositiveClickListener(TTDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.getPositiveListener() != null) {
            dialog.getPositiveListener().onClick(v);
        }
        dialog.dismiss();
    }
}
