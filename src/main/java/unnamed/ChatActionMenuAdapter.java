package unnamed;

import android.content.Context;

/**
 * Rows of the float chat's action menu, as the popup menus show them.
 */
class ChatActionMenuAdapter extends MenuAdapter {
    final ChatRoomView owner;

    ChatActionMenuAdapter(ChatRoomView owner, Context context) {
        super(null);
        this.owner = owner;
    }
}
