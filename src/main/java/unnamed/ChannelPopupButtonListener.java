/*
 * Dismisses its ChannelPopup, then forwards the click to the wrapped listener if one was given. A
 * null listener only dismisses.
 */
package unnamed;

import android.view.View;

class ChannelPopupButtonListener implements View.OnClickListener {
    final ChannelPopup popup;
    final View.OnClickListener listener;

    ChannelPopupButtonListener(ChannelPopup popup, View.OnClickListener listener) {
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
