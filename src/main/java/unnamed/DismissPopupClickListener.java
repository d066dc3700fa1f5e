/*
 * A click on the text input closes the emoji popup if it exists and is showing.
 */
package unnamed;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final ChannelMicPanel panel;

    DismissPopupClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.dismissWindow(panel.emojiPopup);
    }
}
