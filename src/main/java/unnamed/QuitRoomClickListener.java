/*
 * Asks TeamVoiceService to quit the room when clicked; TeamVoiceStatusBarEvents uses it as the
 * negative button of its disconnect dialog.
 */
package unnamed;

import android.view.View;

class QuitRoomClickListener implements View.OnClickListener {

    final TeamVoiceStatusBarEvents owner;

    QuitRoomClickListener(TeamVoiceStatusBarEvents teamVoiceStatusBarEvents) {
        this.owner = teamVoiceStatusBarEvents;
    }

    @Override
    public void onClick(View view) {
        ManagerProxy.getManager(TeamVoiceService.class).quitRoom();
    }
}
