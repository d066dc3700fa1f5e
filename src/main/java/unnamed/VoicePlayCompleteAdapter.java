/*
 * On a normal playback end, the owner resets play state as a non-alert stop and calls
 * resumeSpeakerIfNeed, then listeners are notified with the message.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class VoicePlayCompleteAdapter implements EndListener {
    final VoiceManager2 owner;

    VoicePlayCompleteAdapter(VoiceManager2 voiceManager2) {
        this.owner = voiceManager2;
    }

    @Override
    public void onEnd(Object message) {
        Log.i(this.owner.className, "onComplete");
        this.owner.handleOnVoicePlayStop(false);
        this.owner.resumeSpeakerIfNeed();
        this.owner.notifyPlayComplete((ChatMessage) message);
    }
}
