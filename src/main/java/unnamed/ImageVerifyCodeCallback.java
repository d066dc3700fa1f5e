package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.base.dialog.IdentifyCodeCheckingDialog;

/**
 * Result of an image verify code fetch: args[0] is the VerifyCode on success.
 */
public class ImageVerifyCodeCallback extends ResultCallback {

    final IdentifyCodeCheckingDialog dialog;

    public ImageVerifyCodeCallback(IdentifyCodeCheckingDialog dialog, Object owner) {
        super(owner);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        // The view may be gone when the answer comes after the dialog closed.
        if (!dialog.isAdded()) {
            return;
        }
        if (result == 0 && args.length > 0 && args[0] instanceof VerifyCode) {
            IdentifyCodeCheckingDialog.onImageLoaded(dialog, (VerifyCode) args[0]);
        } else {
            IdentifyCodeCheckingDialog.onImageLoaded(dialog, null);
            IdentifyCodeCheckingDialog.showError(dialog, StringUtils.isBlank(msg) ? ErrorCodes.getErrorMessage(result) : msg);
        }
    }
}
