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
    public void onProgress(Object obj, Object obj2) {
        Log.i(this.owner.className, "onStop %s", obj);
        // A Boolean first argument passes its own value; anything else passes false.
        boolean z = obj instanceof Boolean && (Boolean) obj;
        this.owner.handleOnVoicePlayStop(z);
        // The second argument must be a ChatMessage, or this cast throws.
        this.owner.notifyPlayCancel((ChatMessage) obj2);
    }
}
