/*
 * Reports a kick from a mic seat requested through ChannelMicMenu. Code 0 calls the menu's
 * actionListener with the tapped view if one is set; other codes show an error toast on the menu's
 * activity.
 */
package unnamed;

import android.view.View;

class MicKickResultCallback extends ResultCallback {
    final ChannelMicMenu owner;
    final View view;

    MicKickResultCallback(ChannelMicMenu menu, Object attach, View view) {
        super(attach);
        this.owner = menu;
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
