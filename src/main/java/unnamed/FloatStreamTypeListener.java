/*
 * On a float window stream type change, logs the event and has the channel window refresh its
 * volume check state if that window exists.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.voice.IVoiceSettingEvent.FloatWindowStreamTypeChangeEvent;

class FloatStreamTypeListener implements FloatWindowStreamTypeChangeEvent {
	final FloatWindowManager owner;

	FloatStreamTypeListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onFloatWindowStreamTypeChange() {
		Log.d(FloatWindowManager.TAG, "onFloatWindowStreamTypeChange");
		// Only a null check here, not the isWindowShowing gate used elsewhere.
		if (owner.channelWindow != null) {
			owner.channelWindow.refreshVolumeChecks();
		}
	}
}
