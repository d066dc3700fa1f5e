/*
 * Reports a take-mic request from ChannelMicMenu. Code 0 passes the tapped view to the menu's
 * actionListener if one is set; any other code shows an error toast on the menu's activity.
 */
package unnamed;

import android.view.View;

class MicApplyResultCallback extends ResultCallback {

    final ChannelMicMenu owner;
    final View view;


    MicApplyResultCallback(ChannelMicMenu menu, Object attach, View view) {
        super(attach);
        owner = menu;
        this.view = view;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            if (owner.actionListener != null) {
                owner.actionListener.onClick(view);
            }
        } else {
            UiHelper.showErrorToastWithCode(owner.activity, code, msg);
        }
    }
}
