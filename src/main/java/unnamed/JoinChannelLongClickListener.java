/*
 * Long-press handler for the plain text share item. It always shows the ChatMessageMenu for the
 * message in the item's FragmentActivity and consumes the event, with no channelInfo check, unlike
 * the tap handler.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

class JoinChannelLongClickListener implements View.OnLongClickListener {
    final PlainTextMessageView messageView;

    JoinChannelLongClickListener(PlainTextMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public boolean onLongClick(View v) {
        ChatMessageMenu.create((FragmentActivity) this.messageView.context, this.messageView.message).show(((FragmentActivity) this.messageView.context).getSupportFragmentManager(), null);
        return true;
    }
}
