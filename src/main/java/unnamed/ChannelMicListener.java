package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent.MicEvent;

class ChannelMicListener implements MicEvent {
	final FloatWindowManager owner;

	ChannelMicListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onUserBeginTalking(MicUser micUser) {
		if (FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.refresh();
		}
	}

	@Override
	public void onUserEndTalking(MicUser micUser) {
		if (FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.refresh();
		}
	}

	/**
	 * Getting or releasing the mic sets one account's state. Talking and lock changes redraw the
	 * whole window instead.
	 */
	@Override
	public void onGetMic(MicUser micUser) {
		if (FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.setMicState(micUser.getAccount(), true);
		}
	}

	@Override
	public void onReleaseMic(MicUser micUser) {
		if (FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.setMicState(micUser.getAccount(), false);
		}
	}

	@Override
	public void onKickMic(MicUser micUser) {
		if (FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			// Refreshes first, then clears the kicked user's mic state.
			owner.teamVoiceWindow.refresh();
			owner.teamVoiceWindow.setMicState(micUser.getAccount(), false);
		}
	}

	@Override
	public void onLockMic() {
		if (FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.refresh();
		}
	}

	@Override
	public void onUnlockMic() {
		if (FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.refresh();
		}
	}
}
