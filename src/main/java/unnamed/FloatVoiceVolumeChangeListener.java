/*
 * Listens for the voice service's float-window volume change event and responds by calling the
 * settings fragment's static refreshVolume helper with its fragment.
 */
package unnamed;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;
import com.rennonix.ga.service.voice.IVoiceSettingEvent;

public class FloatVoiceVolumeChangeListener implements IVoiceSettingEvent.FloatWindowVolumeChange {

    final FgmFloatVoiceSetting fragment;

    public FloatVoiceVolumeChangeListener(FgmFloatVoiceSetting fgmFloatVoiceSetting) {
        this.fragment = fgmFloatVoiceSetting;
    }

    @Override
    public void onFloatVolumeChange() {
        FgmFloatVoiceSetting.refreshVolume(this.fragment);
    }
}
