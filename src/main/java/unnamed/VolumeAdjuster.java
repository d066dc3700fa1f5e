/*
 * Wraps the system AudioManager for two jobs: muting or unmuting a fixed set of streams together,
 * and capping music volume at 30% of its maximum while remembering the earlier level. A null
 * context leaves audioManager null, and the mute, unmute and raise methods then do nothing.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.rennonix.ga.base.util.Log;

public class VolumeAdjuster {

    static final String TAG = VolumeAdjuster.class.getSimpleName();

    private AudioManager audioManager = null;
    private int savedVolume;
    private boolean raised;
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

    public VolumeAdjuster(Context context) {

        if(context != null) {
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        this.raised = false;

    }

    private static final int[] MUTED_STREAMS = {
            AudioManager.STREAM_VOICE_CALL,
            AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_RING,
            AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_ALARM,
            AudioManager.STREAM_NOTIFICATION,
            AudioManager.STREAM_DTMF,
    };

    /**
     * Mutes every stream in MUTED_STREAMS; unmuteStreams clears the same list.
     */
    public void muteStreams() {

        Log.v("VolumeAdjuster", "solo record vol");

        if(this.audioManager != null) {
            for (int id : MUTED_STREAMS) {
                this.audioManager.setStreamMute(id, true);
            }
        }

    }

    public void unmuteStreams() {

        Log.v("VolumeAdjuster", "un solo record vol");

        if(this.audioManager != null) {
            for (int id : MUTED_STREAMS) {
                this.audioManager.setStreamMute(id, false);
            }
        }
    }

    public void raiseVoice() {

        if(audioManager == null) {
            return;
        }

        int currentVoice = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVoice = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Lowers music only when it is above 30% of the maximum and not already adjusted: the
        // current level is saved and the stream is set to the truncated 30% value. For example,
        // with a maximum of 15 and a current level of 10, 10 is above 4.5, so 10 is saved and the
        // volume becomes 4.
        if(currentVoice * 1.0f > maxVoice * 0.3f && !raised) {
            savedVolume = currentVoice;

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(maxVoice * 0.3f), 0);
            Log.v("VolumeAdjuster", "max vol %d. tray raise voice vol from %d to %d", maxVoice, currentVoice, (int) (maxVoice * 0.3f));

            raised = true;
        }

    }

    public void restoreVoice() {
        // raised becomes true only after audioManager was found non-null, so no null check is
        // needed here; savedVolume is at least 1 whenever raised is set.
        if(raised && savedVolume != 0) {
            Log.v("VolumeAdjuster", "resume vol to %d", savedVolume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            raised = false;
            savedVolume = 0;
        }
    }

}
