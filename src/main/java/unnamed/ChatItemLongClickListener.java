/*
 * Long-click listener on a chat bubble that opens the item's delete popup.
 */
package unnamed;

import android.view.View;

class ChatItemLongClickListener implements View.OnLongClickListener {
    final ChatItemBase item;

    ChatItemLongClickListener(ChatItemBase item) {
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        item.onLongPress(view);
        // Returning true marks the long press as consumed.
        return true;
    }
}
