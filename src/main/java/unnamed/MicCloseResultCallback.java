/*
 * Reports a close-seat request from ChannelMicMenu. Code 0 passes the tapped view to the menu's
 * actionListener when one is set; any other code shows an error toast on the menu's activity.
 */
package unnamed;

import android.view.View;

class MicCloseResultCallback extends ResultCallback {
    final ChannelMicMenu owner;
    final View view;

    MicCloseResultCallback(ChannelMicMenu channelMicMenu, Object attach, View view) {
        super(attach);
        this.owner = channelMicMenu;
        this.view = view;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            if (this.owner.actionListener != null) {
                this.owner.actionListener.onClick(this.view);
            }
        } else {
            UiHelper.showErrorToastWithCode(this.owner.activity, code, msg);
        }
    }
}
