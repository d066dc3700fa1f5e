/*
 * Routes checked-state changes from the two float voice switches into the fragment's userSettings.
 * The auto-play box sets voice message auto-play and the bubble box sets bubble mode; any other
 * button id leaves the settings unchanged.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;

public class FloatVoiceSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final FgmFloatVoiceSetting fragment;

    public FloatVoiceSettingCheckedListener(FgmFloatVoiceSetting fgmFloatVoiceSetting) {
        this.fragment = fgmFloatVoiceSetting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_float_auto_play:
                this.fragment.userSettings.setVoiceMessageAutoPlay(isChecked);
                break;
            case R.id.cb_float_bubble:
                this.fragment.userSettings.setFloatBubbleMode(isChecked);
                break;
        }
    }
}
