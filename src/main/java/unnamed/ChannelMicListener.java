/*
 * Turns mic events into team voice window updates, each gated on that window showing. Talking
 * start and end only refresh. Getting or releasing a mic reports the user's account with false or
 * true respectively. Lock and unlock also reach the mic callback whenever one is set, whether or
 * not the window shows.
 */
package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent.MicEvent;

class ChannelMicListener implements MicEvent {
	final FloatWindowManager owner;

	ChannelMicListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onUserBeginTalking(MicUser micUser) {
		if (owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.refresh();
		}
	}

	@Override
	public void onUserEndTalking(MicUser micUser) {
		if (owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.refresh();
		}
	}

	@Override
	public void onGetMic(MicUser micUser) {
		if (owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.onChannelUpdate(micUser.getAccount(), false);
		}
	}

	@Override
	public void onReleaseMic(MicUser micUser) {
		if (owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.onChannelUpdate(micUser.getAccount(), true);
		}
	}

	@Override
	public void onKickMic(MicUser micUser) {
		if (owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.refresh();
			// Passes true, as onReleaseMic does, so a kicked user is updated the same way as one
			// who released the mic, after a full refresh.
			owner.teamVoiceWindow.onChannelUpdate(micUser.getAccount(), true);
		}
	}

	@Override
	public void onLockMic() {
		if (owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.refresh();
		}
		if (owner.micCallback != null) {
			owner.micCallback.onMicLock();
		}
	}

	@Override
	public void onUnlockMic() {
		if (owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.refresh();
		}
		if (owner.micCallback != null) {
			owner.micCallback.onMicUnlock();
		}
	}
}
