package unnamed;

import com.rennonix.ga.service.av.ITeamVoiceEvent;

import java.util.List;

/**
 * Hands the room's member changes to the float chat: its call info panel shows the members and
 * queues who came and who left; talking changes redraw it.
 */
class TeamVoiceMemberListener implements ITeamVoiceEvent {
	final FloatWindowManager owner;

	TeamVoiceMemberListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onUserUpdate(List<RoomMemberInfo> users, List<RoomMemberInfo> newUsers, List<RoomMemberInfo> leftUsers) {
		if (owner.chatWindow != null) {
			owner.chatWindow.onTeamMembersChanged(users);
			owner.chatWindow.updateCallInfo(NoticeQueue.TYPE_JOIN, newUsers);
			owner.chatWindow.updateCallInfo(NoticeQueue.TYPE_LEAVE, leftUsers);
		}
	}

	@Override
	public void onSelfBeginTalking() {
		refresh();
	}

	@Override
	public void onSelfEndTalking() {
		refresh();
	}

	@Override
	public void onOtherBeginTalking(RoomMemberInfo member) {
		refresh();
	}

	@Override
	public void onOtherEndTalking(RoomMemberInfo member) {
		refresh();
	}

	private void refresh() {
		if (owner.chatWindow != null) {
			owner.chatWindow.refreshCallInfo();
		}
	}

	@Override
	public void onJoinResult(int result, int sessionId) {
	}

	@Override
	public void onLeaveRoom() {
	}

	@Override
	public void onDisconnect() {
	}

	@Override
	public void onError(int code, String message) {
	}
}
