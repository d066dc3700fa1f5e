package unnamed;

import android.widget.CompoundButton;

/**
 * Writes every checkbox change to UserSettings, including changes made by setChecked once
 * bound.
 */
class VoiceAutoPlayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VolumeSettingsPanel panel;

    VoiceAutoPlayCheckListener(VolumeSettingsPanel volumeSettingsPanel)
    {
        panel = volumeSettingsPanel;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
    {
        ManagerProxy.getManager(UserSettings.class).setVoiceMessageAutoPlay(isChecked);
    }
}
