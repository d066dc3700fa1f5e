package unnamed;

import com.rennonix.ga.base.util.Log;

/**
 * Playback stopped early: stop handling runs first, then listeners are told about the message.
 */
class VoicePlayCancelAdapter implements ProgressListener {
    final VoiceManager2 owner;

    VoicePlayCancelAdapter(VoiceManager2 voiceManager2) {
        this.owner = voiceManager2;
    }

    @Override
    public void onProgress(Object extra, Object message) {
        Log.i(this.owner.className, "onStop %s", extra);
        // A Boolean first argument passes its own value; anything else passes false.
        boolean isAlertPlay = extra instanceof Boolean && (Boolean) extra;
        this.owner.handleOnVoicePlayStop(isAlertPlay);
        // The second argument must be a ChatMessage, or this cast throws.
        this.owner.notifyPlayCancel((ChatMessage) message);
    }
}
