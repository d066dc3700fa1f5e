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
        // Writes each checkbox state straight into user settings. This also fires when
        // FloatVoiceSettingClickListener toggles a box. Other ids are ignored.
        switch (buttonView.getId()) {
            case R.id.fgm_float_voice_auto_play_checkbox:
                this.fragment.userSettings.setVoiceMessageAutoPlay(isChecked);
                break;
            case R.id.fgm_float_show_quick_chat_checkbox:
                this.fragment.userSettings.setFloatBubbleMode(isChecked);
                break;
        }
    }
}
