/*
 * On a float volume change, logs the event and has the channel window refresh its volume check
 * state if that window exists.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.voice.IVoiceSettingEvent.FloatWindowVolumeChange;

class FloatVolumeListener implements FloatWindowVolumeChange {
	final FloatWindowManager owner;

	FloatVolumeListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onFloatVolumeChange() {
		Log.d(FloatWindowManager.TAG, "FloatWindowVolumeChange");
		// Only a null check here, not the isWindowShowing gate.
		if (owner.channelWindow != null) {
			owner.channelWindow.refreshVolumeChecks();
		}
	}
}
