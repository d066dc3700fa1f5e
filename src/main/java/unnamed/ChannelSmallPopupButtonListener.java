/*
 * Click handler for the small popup. It dismisses the ChannelSmallPopup first, then passes the
 * click on to the wrapped listener, skipping that step when none was given.
 */
package unnamed;

import android.view.View;

class ChannelSmallPopupButtonListener implements View.OnClickListener {
    final ChannelSmallPopup popup;
    final View.OnClickListener listener;

    ChannelSmallPopupButtonListener(ChannelSmallPopup popup, View.OnClickListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    public void onClick(View view) {
        this.popup.dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
