/*
 * Clears BaseChannelJoiner.popup on dismiss, so showPopupLoading and hidePopupLoading skip a popup
 * that is already closed.
 */
package unnamed;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final BaseChannelJoiner owner;

    PopupDismissListener2(BaseChannelJoiner owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        this.owner.popup = null;
    }
}
