/*
 * Reply handler for an unmute request. The dialog and loading indicator are closed first. On
 * success, isMuted is cleared for the uids returned in args[0] and the list is redrawn; otherwise
 * an error toast is shown.
 */
package unnamed;

import java.util.List;

class UnmuteCallback2 extends ResultCallback {

    final UnmuteClickListener2 clickListener;

    UnmuteCallback2(UnmuteClickListener2 clickListener, Object caller) {
        super(caller);
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object... args) {
        clickListener.dialog.dismiss();
        UiHelper.dismissLoading();
        if (resultCode == 0) {
            List<Long> uids = (List) args[0];
            clickListener.adapter.updateMuteState(uids, false);
        } else {
            clickListener.adapter.showError(resultCode, errMsg);
        }
    }
}
