package unnamed;

import android.widget.CompoundButton;

/**
 * Writes every float bubble checkbox change to AudioRouteHelper.
 */
class FloatBubbleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VolumeSettingsPanel panel;

    FloatBubbleCheckListener(VolumeSettingsPanel volumeSettingsPanel)
    {
        panel = volumeSettingsPanel;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        ((AudioRouteHelper)ManagerProxy.getManager(AudioRouteHelper.class)).setFloatBubbleMode(flag);
    }
}
