/*
 * VolumeSettingsPanel attaches this after refreshChecks sets the first state, so that first
 * setChecked does not reach UserSettings. Later refreshChecks calls that change the box do.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * Writes every float bubble checkbox change to UserSettings.
 */
class FloatBubbleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VolumeSettingsPanel panel;

    FloatBubbleCheckListener(VolumeSettingsPanel volumeSettingsPanel)
    {
        panel = volumeSettingsPanel;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        ManagerProxy.getManager(UserSettings.class).setFloatBubbleMode(isChecked);
    }
}
