/*
 * Result handler for a mute request. It always dismisses the loading indicator first. Error code 0
 * sets RESULT_OK and finishes the activity; any other code goes to showError and the activity
 * stays open.
 */
package unnamed;

import android.app.Activity;

class MuteMemberCallback extends ResultCallback {
    final MuteMemberConfirmListener confirmListener;

    MuteMemberCallback(MuteMemberConfirmListener confirmListener, Object attach) {
        super(attach);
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
