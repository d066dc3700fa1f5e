/*
 * Dismisses its ChannelSmallPopup and nothing else; it is installed on the small view's confirm
 * button.
 */
package unnamed;

import android.view.View;

class ChannelSmallPopupCloseListener implements View.OnClickListener {
    final ChannelSmallPopup popup;

    ChannelSmallPopupCloseListener(ChannelSmallPopup popup) {
        this.popup = popup;
    }

    public void onClick(View view) {
        popup.dismiss();
    }
}
