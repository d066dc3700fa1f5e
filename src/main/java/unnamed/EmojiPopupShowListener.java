/*
 * Runs as the emoji popup appears: it keeps focus on the text input, hides the soft keyboard and
 * shows the emoji panel.
 */
package unnamed;

import android.view.View;

class EmojiPopupShowListener implements PopupShowListener {
    final EmojiToggleClickListener outer;

    EmojiPopupShowListener(EmojiToggleClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onShow() {
        outer.panel.inputText.requestFocus();
        KeyboardUtil.hideSoftInputFromContext(outer.panel.getContext(), outer.panel.inputText);
        outer.panel.emojiPanel.setVisibility(View.VISIBLE);
    }
}
