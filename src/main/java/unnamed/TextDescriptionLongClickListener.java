/*
 * Long-press handler set on both the description text and the item's root view. It opens the
 * message menu through inflateItemView and consumes the event.
 */
package unnamed;

import android.view.View;

class TextDescriptionLongClickListener implements View.OnLongClickListener {
    final TextDescriptionMessageView messageView;

    TextDescriptionLongClickListener(TextDescriptionMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public boolean onLongClick(View v) {
        messageView.inflateItemView(v);
        return true;
    }
}
