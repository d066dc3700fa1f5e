/*
 * Reports a seat-opening request from ChannelMicMenu. Code 0 notifies the menu's actionListener
 * with the tapped view and, when applyAfterOpen is set, goes on to take the mic. Other codes show
 * an error toast.
 */
package unnamed;

import android.view.View;

class MicOpenResultCallback extends ResultCallback {

    final ChannelMicMenu owner;
    final View view;
    final boolean applyAfterOpen;

    MicOpenResultCallback(ChannelMicMenu channelMicMenu, Object attach, View view, boolean applyAfterOpen) {
        super(attach);
        this.owner = channelMicMenu;
        this.view = view;
        this.applyAfterOpen = applyAfterOpen;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            if (this.owner.actionListener != null) {
                this.owner.actionListener.onClick(this.view);
            }
            // The listener is told before the apply request goes out; the apply's own result
            // arrives later through MicApplyResultCallback.
            if (this.applyAfterOpen) {
                ChannelMicMenu.callApplyMic(this.owner, this.view);
            }
        } else {
            UiHelper.showErrorToastWithCode(this.owner.activity, code, msg);
        }
    }
}
