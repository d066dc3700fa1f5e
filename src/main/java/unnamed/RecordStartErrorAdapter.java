/*
 * Handles a recorder start failure only by logging a warning; the owner's state and listeners are
 * left untouched.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class RecordStartErrorAdapter implements RecordStartErrorListener {
    final VoiceManager2 owner;

    RecordStartErrorAdapter(VoiceManager2 voiceManager2) {
        this.owner = voiceManager2;
    }

    @Override
    public void onStartError() {
        Log.w(VoiceManager2.TAG7, "onStartError");
    }
}
