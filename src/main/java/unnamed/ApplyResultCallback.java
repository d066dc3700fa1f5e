/*
 * Handles the reply to an approve or reject request. Loading is dismissed either way; code 0
 * stores state 1 for approve or 2 for reject and refreshes the row, and any other code shows an
 * error toast.
 */
package unnamed;

class ApplyResultCallback extends ResultCallback {

    final ApplyJoinItem owner;
    final boolean approve;

    ApplyResultCallback(ApplyJoinItem applyJoinItem, Object context, boolean approve) {
        super(context);
        owner = applyJoinItem;
        this.approve = approve;
    }

    @Override
    public void onResult(int code, String desc, Object... results) {
        UiHelper.dismissLoading();
        if (code == 0) {
            if (approve) {
                owner.msgContent.applyState = 1;
            } else {
                owner.msgContent.applyState = 2;
            }
            owner.updateApplyState();
        } else {
            UiHelper.showErrorToastWithCode(owner.context, code, desc);
        }
    }
}
