package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the message list closes the keyboard, the expression panel and the mention popup. The
 * touch is not consumed, so the list still scrolls.
 */
class MessageListTouchListener implements View.OnTouchListener {
    final ChatRoomView owner;

    MessageListTouchListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtil.hideSoftInputFromContext(owner.getContext(), owner.inputEdit);
            owner.dismissPopup(owner.moreMenu);
            owner.dismissPopupIfShowing(owner.mentionPopup);
        }
        return false;
    }
}
