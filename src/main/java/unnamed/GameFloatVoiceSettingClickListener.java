/*
 * On click, shows the float voice settings fragment through the game float fragment's
 * FragmentManager and hands the shown fragment this screen's title bar.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;
import com.rennonix.ga.client.user.setting.FragmentGameFloat;

public class GameFloatVoiceSettingClickListener implements View.OnClickListener {

    final FragmentGameFloat fragment;

    public GameFloatVoiceSettingClickListener(FragmentGameFloat fragmentGameFloat) {
        this.fragment = fragmentGameFloat;
    }

    @Override
    public void onClick(View v) {
        FgmFloatVoiceSetting.showIn(this.fragment.getFragmentManager()).setTitleBar(this.fragment.titleBar);
    }
}
