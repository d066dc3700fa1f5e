package unnamed;

import android.widget.CompoundButton;

/**
 * Writes every checkbox change to AudioRouteHelper, including changes made by setChecked once
 * bound.
 */
class VoiceAutoPlayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VolumeSettingsPanel panel;

    VoiceAutoPlayCheckListener(VolumeSettingsPanel volumeSettingsPanel)
    {
        panel = volumeSettingsPanel;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        ((AudioRouteHelper)ManagerProxy.getManager(AudioRouteHelper.class)).setVoiceMessageAutoPlay(flag);
    }
}
