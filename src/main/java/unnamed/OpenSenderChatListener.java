/*
 * Click handler on a kick-out row's sender line; it calls the owner's openSenderChat.
 */
package unnamed;

import android.view.View;

class OpenSenderChatListener implements View.OnClickListener {

    final GuildKickoutItem owner;

    OpenSenderChatListener(GuildKickoutItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        owner.openSenderChat();
    }
}
