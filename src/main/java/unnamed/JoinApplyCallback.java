/*
 * Handles the server reply to approving or rejecting a join application.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;

class JoinApplyCallback extends ResultCallback {
    final JoinApplyItem item;

    final boolean approved;

    JoinApplyCallback(JoinApplyItem item, Object keepRef, boolean approved) {
        super(keepRef);
        this.item = item;
        this.approved = approved;
    }

    @Override
    public void onResult(int code, String reason, Object... vars) {
        // Code 0 records 1 for approved or 2 for rejected, the values bindApplyState maps to its
        // result badges, then redraws the card. Otherwise a blank reason is replaced by the
        // error-code text; for example "denied" with code 7 is shown as "denied(7)".
        if (code == 0) {
            if (approved) {
                item.guildAsst.applyState = 1;
            } else {
                item.guildAsst.applyState = 2;
            }
            item.bindApplyState();
        } else {
            if (StringUtils.isBlank(reason)) {
                reason = ErrorCodes.getErrorMessage(code);
            }
            ToastDialog.makeText(item.context, reason + "(" + code + ")").dismiss();
        }
    }
}
