package unnamed;

import android.widget.PopupWindow;

/**
 * The input takes the focus back when the mention popup closes.
 */
class MentionPopupCallback implements PopupWindow.OnDismissListener {
    final ChatRoomView owner;

    MentionPopupCallback(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.inputEdit.requestFocus();
    }
}
