/*
 * Handles the reply to a request started from a MuteClickListener2: it closes that listener's
 * dialog and the loading indicator, then either updates the adapter's mute state or shows the
 * error.
 */
package unnamed;

import java.util.List;

class AdminListCallback extends ResultCallback {
    final MuteClickListener2 owner;

    AdminListCallback(MuteClickListener2 listener, Object owner) {
        super(owner);
        this.owner = listener;
    }

    @Override
    public void onResult(int err, String msg, Object... attached) {
        this.owner.dialog.dismiss();
        UiHelper.dismissLoading();
        if (err == 0) {
            // Code 0 means success, and the first attached value is read as the member list that
            // updateMuteState marks with true.
            this.owner.adapter.updateMuteState((List) attached[0], true);
        } else {
            this.owner.adapter.showError(err, msg);
        }
    }
}
