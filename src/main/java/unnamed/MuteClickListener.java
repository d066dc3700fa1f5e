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
        // Unmuting re-applies the mic choice remembered while muted. Muting leaves micEnabled
        // unchanged so it can be restored later.
        if (manager.isMute()) {
            manager.recover();
            owner.muteButton.setBackgroundResource(2130838134);
            manager.enableMic(owner.micEnabled);
        } else {
            manager.mute();
            owner.muteButton.setBackgroundResource(2130838135);
        }
        // Grids are refreshed so member tiles reflect the new audio state.
        owner.pagerAdapter.notifyPages();
    }
}
