package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.IdentifyCodeCheckingDialog;

/**
 * Closes the verify code dialog without calling its result callback.
 */
public class CancelClickListener2 implements View.OnClickListener {

    final IdentifyCodeCheckingDialog dialog;

    public CancelClickListener2(IdentifyCodeCheckingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
