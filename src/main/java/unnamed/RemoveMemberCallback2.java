/*
 * Result handler for a remove-member request. It always dismisses the loading indicator first.
 * Error code 0 sets RESULT_OK and finishes the activity; any other code reports code and message
 * through showError and leaves the activity open.
 */
package unnamed;

import android.app.Activity;

class RemoveMemberCallback2 extends ResultCallback {
    final RemoveMemberConfirmListener2 confirmListener;

    RemoveMemberCallback2(RemoveMemberConfirmListener2 confirmListener, Object owner) {
        super(owner);
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onResult(int errCode, String errMsg, Object... args) {
        UiHelper.dismissLoading();
        if (errCode == 0) {
            confirmListener.actions.activity.setResult(Activity.RESULT_OK);
            confirmListener.actions.activity.finish();
        } else {
            confirmListener.actions.showError(errCode, errMsg);
        }
    }
}
