package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.RootWarningDialogFgm;

/**
 * Close button of the root warning: it only closes the dialog.
 */
public class CloseClickListener3 implements View.OnClickListener {
    final RootWarningDialogFgm dialog;

    public CloseClickListener3(RootWarningDialogFgm dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
