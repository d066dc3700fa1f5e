/*
 * Click listener tied to the float voice settings fragment whose onClick has no body, so clicks on
 * a view using it cause no action.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;

public class FloatVoiceSettingEmptyClickListener implements View.OnClickListener {

    final FgmFloatVoiceSetting fragment;

    public FloatVoiceSettingEmptyClickListener(FgmFloatVoiceSetting fgmFloatVoiceSetting) {
        this.fragment = fgmFloatVoiceSetting;
    }

    @Override
    public void onClick(View v) {

    }
}
