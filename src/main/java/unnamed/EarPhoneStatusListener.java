/*
 * Reacts to the user switching earphone mode by logging the owner's current mode and refreshing
 * its voice settings. Unlike the call and headset listeners, it does not call chooseOutput.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.user.setting.IUserConfigEvent;

class EarPhoneStatusListener implements IUserConfigEvent.UserEarPhoneStatusChangeEvent {
    final VoiceManager2 owner;

    EarPhoneStatusListener(VoiceManager2 voiceManager2) {
        this.owner = voiceManager2;
    }

    @Override // com.rennonix.ga.service.user.setting.IUserConfigEvent.UserEarPhoneStatusChangeEvent
    public void onEarPhoneStatusChange() {
        Log.v(VoiceManager2.TAG7, "user change ear phone mode to %b", Boolean.valueOf(this.owner.isEarPhoneMode()));
        this.owner.updateVoiceSetting();
    }
}
