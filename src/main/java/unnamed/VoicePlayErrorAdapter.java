/*
 * On playback failure, the owner clears its play state, and listeners get the message with error
 * code -2 and the localized unknown-error string.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.R;

class VoicePlayErrorAdapter implements ErrorListener2 {
    final VoiceManager2 owner;

    VoicePlayErrorAdapter(VoiceManager2 voiceManager2) {
        this.owner = voiceManager2;
    }

    @Override
    public void onError(Object message) {
        Log.i(this.owner.className, "onError");
        // Uses the no-argument handleOnVoicePlayStop, whereas the complete and cancel paths pass a
        // flag.
        this.owner.handleOnVoicePlayStop();
        this.owner.notifyPlayError((ChatMessage) message, -2, ResourceHelper.getString(R.string.err_voice_unknown_error));
    }
}
