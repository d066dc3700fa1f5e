package unnamed;

import android.app.Activity;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.base.dialog.IdentifyCodeCheckingDialog;

/**
 * Result of checking the typed image code. On success the dialog closes and hands the result to
 * the callback given in show2; otherwise the error is shown and a new image is fetched, since a
 * checked code can't be used again.
 */
public class VerifyCodeCallback2 extends ResultCallback {

    final IdentifyCodeCheckingDialog dialog;

    public VerifyCodeCallback2(IdentifyCodeCheckingDialog dialog, Activity owner) {
        super(owner);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        if (!dialog.isAdded()) {
            return;
        }
        IdentifyCodeCheckingDialog.onCheckFinished(dialog);
        if (result == 0) {
            ResultCallback callback = IdentifyCodeCheckingDialog.getCallback(dialog);
            dialog.dismiss();
            if (callback != null) {
                callback.onResult(result, msg, args);
            }
        } else {
            IdentifyCodeCheckingDialog.showError(dialog, StringUtils.isBlank(msg) ? ErrorCodes.getErrorMessage(result) : msg);
            IdentifyCodeCheckingDialog.reloadImage(dialog);
        }
    }
}
