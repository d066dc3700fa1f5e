package unnamed;

import android.view.View;

/**
 * The team voice bar of the float chat: joins the contact's room, or asks first when already in a
 * channel or another room.
 */
class TeamVoiceEntryClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    TeamVoiceEntryClickListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ManagerProxy.getManager(ChannelService.class).isInChannel() || ManagerProxy.getManager(TeamVoiceService.class).isInOtherRoom(owner.account)) {
            owner.showWaitingDialog();
        } else {
            owner.checkNetworkAndJoin();
        }
    }
}
