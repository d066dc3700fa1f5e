/*
 * Drives the emoji popup from the checkbox state. The first click creates the popup for the text
 * input and attaches the show and dismiss listeners. A checked box shows the popup, and an
 * unchecked box dismisses it, after which the dismiss listener hides the emoji panel.
 */
package unnamed;

import android.view.View;

class EmojiToggleClickListener implements View.OnClickListener {
    final ChannelMicPanel panel;

    EmojiToggleClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.emojiPopup == null) {
            panel.emojiPopup = PopupFactory2.createInputPopup(panel.context, panel.inputText);
            panel.emojiPopup.setOnShowListener(new EmojiPopupShowListener(this));
            panel.emojiPopup.setOnDismissListener(new EmojiPopupDismissListener(this));
        }
        if (panel.emojiToggle.isChecked()) {
            panel.showEmojiPopup();
        } else {
            panel.dismissWindow(panel.emojiPopup);
        }
    }
}
