/*
 * Lets a tap anywhere on a settings row flip that row's checkbox by calling toggle on the matching
 * box. Toggling goes through setChecked, so whatever checked-change listener the box carries is
 * what stores the setting.
 */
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
        switch (v.getId()) {
            case R.id.rl_float_news_bubble:
                this.fragment.bubbleCheckBox.toggle();
                break;
            case R.id.rl_float_voice_auto_play:
                this.fragment.autoPlayCheckBox.toggle();
                break;
        }
    }
}
