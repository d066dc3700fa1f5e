/*
 * Forwards each click on the view it is attached to into IdentifyCodeCheckingDialog.submit,
 * passing the dialog captured at construction.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.IdentifyCodeCheckingDialog;

/**
 * Submits the typed image verify code of the dialog.
 */
public class SubmitClickListener4 implements View.OnClickListener {

    final IdentifyCodeCheckingDialog dialog;

    public SubmitClickListener4(IdentifyCodeCheckingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        IdentifyCodeCheckingDialog.submit(dialog);
    }
}
