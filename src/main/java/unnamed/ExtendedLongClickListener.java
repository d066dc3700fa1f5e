/*
 * Long-press handler for an extended message item. Once the message has parsed, it shows the
 * ChatMessageMenu for it in the item's activity, and it consumes the long press either way.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

class ExtendedLongClickListener implements View.OnLongClickListener {
    final ExtendedMessageView messageView;

    ExtendedLongClickListener(ExtendedMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.messageView.extendedMessage != null) {
            // The item's context must be a FragmentActivity, because both the menu and the support
            // fragment manager come from that cast.
            ChatMessageMenu.create((FragmentActivity) this.messageView.context, this.messageView.message).show(((FragmentActivity) this.messageView.context).getSupportFragmentManager(), null);
        }
        return true;
    }
}
