/*
 * Handles taps in the team panel grid by the tapped item's type. Type 0 toggles the mention popup,
 * 1 shows the called-users dialog and 2 starts team voice. A null item or any other type does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener4 implements AdapterView.OnItemClickListener {
    final ChatRoomView owner;

    MenuItemClickListener4(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TeamMenuItem teamMenuItem = owner.teamAdapter.getItemAt(position);
        if (teamMenuItem != null) {
            switch (teamMenuItem.type) {
                case 0:
                    owner.toggleMentionPopup();
                    owner.hideTeamPanel();
                    break;

                case 1:
                    owner.showCalledUserList();
                    break;

                case 2:
                    // When ChannelService reports a channel, or TeamVoiceService reports
                    // isInOtherRoom for this account, the waiting dialog is shown first. Otherwise
                    // an existing room is joined, or a new one created, after the network check.
                    if (ManagerProxy.getManager(ChannelService.class).isInChannel() || ManagerProxy.getManager(TeamVoiceService.class).isInOtherRoom(owner.account)) {
                        owner.showWaitingDialog();
                    } else if (ManagerProxy.getManager(TeamVoiceService.class).isContactHasTeamVoice(owner.account)) {
                        owner.checkNetworkAndJoin();
                    } else {
                        owner.checkNetworkAndCreateRoom();
                    }
                    // The panel closes in all three type 2 cases, including when a dialog opens.
                    owner.teamVoicePanel.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
