/*
 * Click handler that, on any click, asks the dialog it was built with to reload its image verify
 * code through the dialog's static reloadImage helper.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.IdentifyCodeCheckingDialog;

/**
 * Fetches a new image verify code for the dialog.
 */
public class RefreshClickListener4 implements View.OnClickListener {

    final IdentifyCodeCheckingDialog dialog;

    public RefreshClickListener4(IdentifyCodeCheckingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        IdentifyCodeCheckingDialog.reloadImage(dialog);
    }
}
