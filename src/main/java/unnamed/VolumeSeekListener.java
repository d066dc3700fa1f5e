/*
 * Forwards seek bar progress to the team voice volume while VolumeSettingsPanel.isTeamVoiceActive
 * is true, and otherwise to the float-window voice volume.
 */
package unnamed;

import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VolumeSettingsPanel panel;

    VolumeSeekListener(VolumeSettingsPanel volumeSettingsPanel)
    {
        panel = volumeSettingsPanel;
    }

    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // Changes are forwarded only while the flag is true. syncVolume clears it while it sets
        // max and progress itself, so those changes are not written back. fromUser is not checked.
        if(panel.ignoreVolumeChange)
            if(panel.isTeamVoiceActive())
                ManagerProxy.getManager(TeamVoiceService.class).setTeamVoiceVolume(progress, false, false);
            else
                ManagerProxy.getManager(VoiceManager.class).setStreamTypeVoiceVolumeFloatWindow(progress);
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
