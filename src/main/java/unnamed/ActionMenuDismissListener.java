package unnamed;

import android.widget.PopupWindow;

/**
 * Unchecks the more box when the action menu closes, so the next tap opens it again.
 */
class ActionMenuDismissListener implements PopupWindow.OnDismissListener {
    final ChatRoomView owner;

    ActionMenuDismissListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.moreCheckBox.setChecked(false);
    }
}
