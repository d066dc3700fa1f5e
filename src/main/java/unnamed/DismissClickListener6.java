package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

/**
 * Default confirm button of a list dialog: it closes the dialog.
 */
public class DismissClickListener6 implements View.OnClickListener {
    final TTListDialog dialog;

    public DismissClickListener6(TTListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
