/*
 * Toggles the mic from the panel's mic button. While sound is muted, it flips only the panel's
 * remembered micEnabled and the button image. Otherwise it flips the service's mic, records the
 * new state in micEnabled and updates the button. In both cases the member grids are refreshed
 * afterwards.
 */
package unnamed;

import android.view.View;

class MicClickListener implements View.OnClickListener {
    final CallInfoPanel owner;

    MicClickListener(CallInfoPanel callInfoPanel) {
        this.owner = callInfoPanel;
    }

    @Override
    public void onClick(View view) {
        TeamVoiceService manager = ManagerProxy.getManager(TeamVoiceService.class);
        if (manager.isMute()) {
            // Only remember the choice; it is applied when the sound is restored.
            if (this.owner.micEnabled) {
                this.owner.micEnabled = false;
                this.owner.micButton.setBackgroundResource(R.drawable.team_voice_toggle_off);
            } else {
                this.owner.micEnabled = true;
                this.owner.micButton.setBackgroundResource(R.drawable.team_voice_toggle_on);
            }

        } else {
            // Reads the live service state, not micEnabled, so the toggle inverts what the service
            // reports.
            if (manager.isMicEnable()) {
                ManagerProxy.getManager(TeamVoiceService.class).enableMic(false);
                this.owner.micEnabled = false;
                this.owner.micButton.setBackgroundResource(R.drawable.team_voice_toggle_off);
            } else {
                ManagerProxy.getManager(TeamVoiceService.class).enableMic(true);
                this.owner.micEnabled = true;
                this.owner.micButton.setBackgroundResource(R.drawable.team_voice_toggle_on);
            }
        }
        // Refreshes the existing grid cells in place without rebuilding pages.
        this.owner.pagerAdapter.notifyPages();
    }
}
