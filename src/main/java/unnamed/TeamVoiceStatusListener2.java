/*
 * On a team voice status change, updates the chat window if it shows, otherwise the channel window
 * if it shows, never both. It then refreshes the owner's state every time. A user count change
 * refreshes the voice bar only for the current chat in a showing chat window.
 */
package unnamed;

import com.rennonix.ga.service.av.ITeamVoiceEvent.TeamVoiceStatusChangeEvent;

class TeamVoiceStatusListener2 implements TeamVoiceStatusChangeEvent {
	final FloatWindowManager owner;

	TeamVoiceStatusListener2(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onTeamVoiceStatusChange() {
		if (owner.isWindowShowing(owner.chatWindow)) {
			owner.chatWindow.refreshTeamVoiceStatus();
			owner.chatWindow.refreshTeamVoiceBar();
		} else if (owner.isWindowShowing(owner.channelWindow)) {
			owner.channelWindow.attachLoadingView();
		}
		owner.refreshState();
	}

	@Override
	public void onSessionUserCountChange(String account) {
		if (owner.isWindowShowing(owner.chatWindow)
				&& owner.isCurrentChat(account)) {
			owner.chatWindow.refreshTeamVoiceBar();
		}
	}
}
