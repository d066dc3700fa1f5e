/*
 * When clicked, opens the new-contact activity through NavigationUtil, using the float voice
 * settings fragment's current activity as the launching context.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;

public class FloatVoiceSettingHelpClickListener implements View.OnClickListener {

    final FgmFloatVoiceSetting fragment;

    public FloatVoiceSettingHelpClickListener(FgmFloatVoiceSetting fgmFloatVoiceSetting) {
        this.fragment = fgmFloatVoiceSetting;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startNewContactActivity(this.fragment.getActivity());
    }
}
