/*
 * Handles the result of quitting the room: it logs the code and message, then code 0 refreshes the
 * floating window state and any other code shows an error toast.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class QuitRoomCallback extends ResultCallback {
    final CallInfoPanel owner;

    QuitRoomCallback(CallInfoPanel panel, Object event) {
        // The panel's context is passed to ResultCallback as its event argument.
        super(event);
        this.owner = panel;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        Log.d(CallInfoPanel.TAG, "quitRoom: code = " + code + "; msg = " + msg);
        if (code == 0) {
            FloatWindowManager.getInstance().refreshState();
        } else {
            ToastDialog.showErrorToast(owner.context, code, msg);
        }
    }
}
