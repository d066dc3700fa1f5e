/*
 * Receives audio focus changes on behalf of a VolumeAdjuster and only logs each new focus value
 * under the adjuster's tag; it never changes any volume itself.
 */
package unnamed;

import android.media.AudioManager;

import com.rennonix.ga.base.util.Log;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        final VolumeAdjuster adjuster;

        AudioFocusListener(VolumeAdjuster adjuster) {
            this.adjuster = adjuster;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d(VolumeAdjuster.TAG, "onAudioFocusChange " + focusChange);
        }
    }
