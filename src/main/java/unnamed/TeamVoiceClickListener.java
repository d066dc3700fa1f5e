/*
 * Confirm action of the waiting dialog. It joins the account's existing team voice room, or
 * creates one, each after the network check.
 */
package unnamed;

import android.view.View;

class TeamVoiceClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    TeamVoiceClickListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public void onClick(View source) {
        if (ManagerProxy.getManager(TeamVoiceService.class).isContactHasTeamVoice(owner.account)) {
            owner.checkNetworkAndJoin();
        } else {
            owner.checkNetworkAndCreateRoom();
        }
    }
}
