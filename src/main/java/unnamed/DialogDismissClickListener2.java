package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.widget.CircleOperationDialogFragment;

/**
 * Closes the operation dialog on click without running any menu action.
 */
public class DialogDismissClickListener2 implements View.OnClickListener {

    final CircleOperationDialogFragment dialog;

    public DialogDismissClickListener2(CircleOperationDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
