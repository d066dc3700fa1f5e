/*
 * Toggles room sound from the panel's mute button: it either mutes, or recovers and then reapplies
 * the remembered mic choice. It also updates the button image and refreshes the member grids.
 */
package unnamed;

import android.view.View;

class MuteClickListener implements View.OnClickListener {
    final CallInfoPanel owner;

    MuteClickListener(CallInfoPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onClick(View v) {
        TeamVoiceService manager = ManagerProxy.getManager(TeamVoiceService.class);
        if (manager.isMute()) {
            manager.recover();
            owner.muteButton.setBackgroundResource(R.drawable.team_voice_toggle_on);
            // After recover, the mic is set from micEnabled so that a mic toggle made while muted
            // takes effect now.
            manager.enableMic(owner.micEnabled);
        } else {
            manager.mute();
            owner.muteButton.setBackgroundResource(R.drawable.team_voice_toggle_off);
        }
        owner.pagerAdapter.notifyPages();
    }
}
