/*
 * Asks TeamVoiceService to re-enter the room when clicked; TeamVoiceStatusBarEvents uses it as the
 * positive button of its disconnect dialog.
 */
package unnamed;

import android.view.View;

class ReEnterRoomClickListener implements View.OnClickListener {

    final TeamVoiceStatusBarEvents owner;

    ReEnterRoomClickListener(TeamVoiceStatusBarEvents teamVoiceStatusBarEvents) {
        this.owner = teamVoiceStatusBarEvents;
    }

    @Override
    public void onClick(View view) {
        ManagerProxy.getManager(TeamVoiceService.class).reGetInRoom();
    }
}
