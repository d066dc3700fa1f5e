package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;

public class FloatVoiceSettingClickListener implements View.OnClickListener {

    final FgmFloatVoiceSetting fragment;

    public FloatVoiceSettingClickListener(FgmFloatVoiceSetting fgmFloatVoiceSetting) {
        this.fragment = fgmFloatVoiceSetting;
    }

    @Override
    public void onClick(View v) {
        // A click on a row toggles its matching checkbox, which then fires that checkbox's
        // checked-change listener.
        switch (v.getId()) {
            case R.id.fgm_float_show_quick_chat_toggle:
                this.fragment.bubbleCheckBox.toggle();
                break;
            case R.id.fgm_float_voice_auto_play_toggle:
                this.fragment.autoPlayCheckBox.toggle();
                break;
        }
    }
}
