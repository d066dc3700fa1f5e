/*
 * Relays the popup window's dismissal to the menu's listener, if one is set, whether closed by
 * code or by an outside touch.
 */
package unnamed;

import android.widget.PopupWindow;

class PopupDismissCallback implements PopupWindow.OnDismissListener {
    final GroupPopupMenu owner;

    PopupDismissCallback(GroupPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (owner.listener != null) {
            owner.listener.onDismiss();
        }
    }
}
