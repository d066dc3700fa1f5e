/*
 * Consumes long clicks on the send button by returning true, so a long press does nothing.
 */
package unnamed;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener {
    final ChatRoomView owner;

    LongClickConsumer(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public boolean onLongClick(View source) {
        return true;
    }
}
