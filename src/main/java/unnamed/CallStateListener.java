/*
 * Phone state listener that acts only when the call state returns to idle: it makes its
 * VoiceManager2 refresh voice settings and then choose the audio output again.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.rennonix.ga.base.util.Log;

class CallStateListener extends PhoneStateListener {
    final VoiceManager2 owner;

    CallStateListener(VoiceManager2 voiceManager2) {
        this.owner = voiceManager2;
    }

    @Override // android.telephony.PhoneStateListener
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        // Ringing and off-hook states are ignored.
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            Log.v(VoiceManager2.TAG7, "phone state change to idle");
            // updateVoiceSetting runs before chooseOutput, which is the same order
            // HeadsetPlugReceiver uses.
            this.owner.updateVoiceSetting();
            this.owner.chooseOutput();
        }
    }
}
