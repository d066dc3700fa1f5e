/*
 * Click handler on a kick-out row's handler line; it calls the owner's openHandlerChat.
 */
package unnamed;

import android.view.View;

class OpenHandlerChatListener implements View.OnClickListener {

    final GuildKickoutItem owner;

    OpenHandlerChatListener(GuildKickoutItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        owner.openHandlerChat();
    }
}
