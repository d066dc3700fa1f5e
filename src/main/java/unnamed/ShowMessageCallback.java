/*
 * Reports a sign-up result with a toast and then leaves the screen through onBackPressed, whatever
 * status arrives.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

class ShowMessageCallback extends BaseResultHandler {
    final ConfirmDialogListener owner;

    ShowMessageCallback(ConfirmDialogListener parent, Context ctx) {
        super(ctx);
        this.owner = parent;
    }

    @Override
    protected void onResultCode(int status, String message, Object... data) {
        // An empty message, or "OK" in any letter case, becomes the localised success text; other
        // messages are shown as received.
        if (TextUtils.isEmpty(message) || "OK".equalsIgnoreCase(message)) {
            message = owner.activity.getString(R.string.sign_up_succ);
        }
        UiHelper.showToastMessage(owner.activity, message);
        owner.activity.onBackPressed();
    }
}
