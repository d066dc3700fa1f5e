/*
 * Receives audio focus change callbacks for a VoiceManager2 owner; the handler body takes no
 * action for any focus change value.
 */
package unnamed;

import android.media.AudioManager;

class AudioFocusListenerA implements AudioManager.OnAudioFocusChangeListener {
    final VoiceManager2 owner;

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {
    }

    AudioFocusListenerA(VoiceManager2 voiceManager2) {
        this.owner = voiceManager2;
    }
}
