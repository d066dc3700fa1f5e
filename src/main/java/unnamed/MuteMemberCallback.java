package unnamed;

import android.app.Activity;

class MuteMemberCallback extends ResultCallback {
    final MuteMemberConfirmListener confirmListener;

    MuteMemberCallback(MuteMemberConfirmListener mutememberconfirmlistener, Object attach) {
        super(attach);
        confirmListener = mutememberconfirmlistener;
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
