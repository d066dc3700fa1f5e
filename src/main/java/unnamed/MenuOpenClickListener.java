/*
 * Tapping the input field closes the more menu and the mention popup, each only if it is showing.
 */
package unnamed;

import android.view.View;

class MenuOpenClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    MenuOpenClickListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public void onClick(View source) {
        owner.dismissPopup(owner.moreMenu);
        owner.dismissPopupIfShowing(owner.mentionPopup);
    }
}
