/*
 * Once the SoundPool finishes loading a sample, it stores the sample id on the manager and plays
 * it once: full volume on both channels, priority 1, no loop, normal rate.
 */
package unnamed;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final TeamVoiceManager owner;

	SoundLoadListener(TeamVoiceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		owner.soundId = sampleId;
		soundPool.play(owner.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
	}
}
