/*
 * Listener that only dismisses its ChannelPopup; it is installed on the popup view's confirm
 * button.
 */
package unnamed;

import android.view.View;

class ChannelPopupCloseListener implements View.OnClickListener {
    final ChannelPopup popup;

    ChannelPopupCloseListener(ChannelPopup popup) {
        this.popup = popup;
    }

    public void onClick(View view) {
        popup.dismiss();
    }
}
