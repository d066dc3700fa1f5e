/*
 * Broadcast receiver that, on a headset plug change, logs the plug state and makes its
 * VoiceManager2 refresh voice settings and then choose an output again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

class HeadsetPlugReceiver extends BroadcastReceiver {
    final VoiceManager2 owner;

    HeadsetPlugReceiver(VoiceManager2 owner) {
        this.owner = owner;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A null intent or blank action returns before the switch, because a switch on a null
        // String would throw.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        switch (intent.getAction()) {
            case "android.intent.action.HEADSET_PLUG":
                // The state extra defaults to 0 when absent. It is only logged, and both owner
                // calls run whatever its value.
                int intExtra = intent.getIntExtra("state", 0);
                Log.v(VoiceManager2.TAG7, "head set plug state change to %d", Integer.valueOf(intExtra));
                this.owner.updateVoiceSetting();
                this.owner.chooseOutput();
                return;
            default:
                return;
        }
    }
}
