/*
 * Drives AudioPlayer from AudioTrack position callbacks, all under bufferLock. Each periodic
 * notification marks that callbacks have started and feeds the track. It also queues a decode step
 * if the file is unfinished and PCM space remains. Once playback has started, decoding has ended,
 * EOF is reached and pcmBuffer is empty, it releases the player and reports completion.
 */
package unnamed;

import android.media.AudioTrack;

import com.rennonix.ga.base.util.Log;

class PlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {

    final AudioPlayer owner;

    PlaybackListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        synchronized (owner.bufferLock) {
            owner.periodicNotified = true;
            // After release the track is gone, so nothing is written.
            if (!owner.released) {
                owner.writeToTrack();

                if (!owner.fileEof && owner.pcmBuffer.hasRemaining()) {
                    // A message is posted only to a live decode thread with none already queued,
                    // keeping at most one START_DECODE pending.
                    if (owner.decodeThread.isAlive() && !owner.decodeHandler.hasMessages(AudioPlayer.START_DECODE)) {
                        owner.decodeHandler.sendEmptyMessage(AudioPlayer.START_DECODE);
                    }
                }
                if (owner.playing && !owner.decoding && owner.fileEof && owner.pcmBuffer.position() <= 0) {
                    Log.d(AudioPlayer.TAG, "end play");
                    owner.releaseResources();
                    owner.notifyFinish();
                }
            }
        }
    }
}
