/*
 * Relays the voice service's float-window stream-type change event to the float voice settings
 * fragment by calling the static refreshVolume helper with that fragment.
 */
package unnamed;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;
import com.rennonix.ga.service.voice.IVoiceSettingEvent;

public class FloatVoiceStreamTypeChangeListener implements IVoiceSettingEvent.FloatWindowStreamTypeChangeEvent {

    final FgmFloatVoiceSetting fragment;

    public FloatVoiceStreamTypeChangeListener(FgmFloatVoiceSetting fgmFloatVoiceSetting) {
        this.fragment = fgmFloatVoiceSetting;
    }

    @Override
    public void onFloatWindowStreamTypeChange() {
        FgmFloatVoiceSetting.refreshVolume(this.fragment);
    }
}
