/*
 * Runs whenever the emoji popup closes, by any path, and hides the emoji panel and unchecks the
 * toggle so both match the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class EmojiPopupDismissListener implements PopupWindow.OnDismissListener {
    final EmojiToggleClickListener outer;

    EmojiPopupDismissListener(EmojiToggleClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss() {
        outer.panel.emojiPanel.setVisibility(View.GONE);
        outer.panel.emojiToggle.setChecked(false);
    }
}
