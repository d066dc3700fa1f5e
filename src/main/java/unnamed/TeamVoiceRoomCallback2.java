/*
 * Turns audio-room engine callbacks into TeamVoiceManager state and notifications. It holds no
 * state of its own; it edits the manager's roomUsers map, keyed by user strID, then calls the
 * matching notify methods so listeners see the updated map. Leaving clears the map and the
 * notification, and a failed join quits the room. An AV type change while in a room runs a local
 * quit sequence.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.zego.RoomUser;

import java.util.ArrayList;
import java.util.List;

class TeamVoiceRoomCallback2 implements AvRoomListener {
	final TeamVoiceManager owner;

	TeamVoiceRoomCallback2(TeamVoiceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onGetInResult(int result, int errorCode) {
		// 0 means the room was joined
		if (result == 0) {
			// A successful join clears the member map and starts the join and use-time statistics.
			owner.roomUsers.clear();
			StatisticReporter.reportEvent(owner.context, "tv_user_join_room", "");
			StatisticReporter.startEvent(owner.context, "tv_use_time", "");
		} else {
			owner.quitRoom();
		}

		// Listeners hear about both success and failure, after any quit has run.
		owner.notifyJoinResult(result, errorCode, false);
	}

	@Override
	public void onLeft() {
		owner.roomUsers.clear();
		owner.removeTeamVoiceNotification();
	}

	// 房间用户变化
	// 成员变化, 删除和增加
	@Override
	public void onRoomUsersUpdate(RoomUser[] users2Add, RoomUser[] users2Delete) {
		// Null arrays count as empty.
		final int addCount = (users2Add == null ? 0 : users2Add.length);
		final int delCount = (users2Delete == null ? 0 : users2Delete.length);
		List<RoomMemberInfo> userListAdd = new ArrayList<>(addCount);
		String[] ids2Add = new String[addCount];
		List<RoomMemberInfo> userListDel = new ArrayList<>(delCount);
		String[] ids2Delete = new String[delCount];
		for (int i = 0; i < addCount; ++i) {
			RoomUser user = users2Add[i];
			ids2Add[i] = user.strID;
			RoomMemberInfo member = RoomMemberInfo.fromRoomUser(user);
			// put replaces any existing entry with the same id.
			owner.roomUsers.put(user.strID, member);
			userListAdd.add(member);
		}
		for (int i = 0; i < delCount; ++i) {
			RoomUser user = users2Delete[i];
			ids2Delete[i] = user.strID;
			// An id missing from the map still goes into ids2Delete but not into userListDel;
			// deleting one unknown id gives a one-element array and an empty list.
			RoomMemberInfo member = owner.roomUsers.remove(user.strID);
			if (member != null) {
				userListDel.add(member);
			}
		}

		// Order: member listeners get the whole map and both deltas, then the session user count
		// is sent, then the manager's own id-based handling runs.
		owner.notifyOnUserUpdate(owner.roomUsers, userListAdd, userListDel);
		owner.notifyOnSessionUserCountChanged(owner.getCurrentSessionAccount());
		owner.onRoomUserChangedImpl(ids2Add, ids2Delete);
	}

	@Override
	public void onRoomUserUpdateAll(RoomUser[] users) {
		// A full snapshot that replaces every entry, so listeners get empty add and remove lists.
		if (owner.roomUsers != null) {
			owner.roomUsers.clear();
			for (RoomUser user : users) {
				owner.roomUsers.put(user.strID, RoomMemberInfo.fromRoomUser(user));
			}
		}

		owner.notifyOnUserUpdate(owner.roomUsers, new ArrayList<RoomMemberInfo>(0), new ArrayList<RoomMemberInfo>(0));
		owner.notifyOnSessionUserCountChanged(owner.getCurrentSessionAccount());
	}

	// Member status: 2 while talking, 1 otherwise
	@Override
	public void onSelfBeginTalking() {
		// Your own entry is looked up by the account service's current account; the talk
		// notification is sent even if that account is not in the map.
		RoomMemberInfo member = owner.roomUsers.get(ManagerProxy.getManager(AccountService.class).getMyAccount());
		if (member != null) {
			member.status = 2;
		}
		owner.notifyOnSelfBeginTalking();
	}

	@Override
	public void onSelfEndTalking() {
		RoomMemberInfo member = owner.roomUsers.get(ManagerProxy.getManager(AccountService.class).getMyAccount());
		if (member != null) {
			member.status = 1;
		}
		owner.notifyOnSelfEndTalking();
	}

	@Override
	public void onOthersBeginTalking(RoomUser user) {
		Log.d(TeamVoiceManager.LOG_TAG, "OnOthersBeginTalking");

		if (owner.roomUsers != null) {
			RoomMemberInfo member = owner.roomUsers.get(user.strID);
			// Talk notifications for others fire only for members already in the map.
			if (member != null) {
				member.status = 2;
				owner.notifyOnOthersBeginTalking(member);
			}
		}
	}

	@Override
	public void onOthersEndTalking(RoomUser user) {
		RoomMemberInfo member = owner.roomUsers.get(user.strID);
		if (member != null) {
			member.status = 1;
			owner.notifyOnOthersEndTalking(member);
		}
	}

	@Override
	public void onDisconnected(int errorCode) {
		// The disconnect notification uses the session account and its display name and is sent
		// before listeners get the error code.
		owner.notifyTeamVoiceDisconnectNotification(owner.getCurrentSessionAccount(), AccountUtils.getDisplayName(owner.getCurrentSessionAccount()));
		owner.notifyOnDisconnect(errorCode);
	}

	@Override
	public void onError(int errorType, String errorMSG) {
		// NOOP
	}

	@Override
	public void onAvTypeChanged() {
		Log.i(owner.className, "onForceQuit " + owner.isInRoom());
		// When not in a room, nothing happens. Otherwise the steps run in a fixed order: tell the
		// server, clear the 1v1 flag, mark the quit, remove yourself from the members, clean up,
		// then notify leave and status and remove the notification.
		if (owner.isInRoom()) {
			owner.sendQuitRoomRequest(owner.getCurrentSessionAccount(), owner.getCurrentSessionId(), null);
			owner.cleanLast1v1SessionFlag();
			owner.markQuitFlag();
			owner.removeMyselfFromRoomUser();
			owner.doQuitClean();
			owner.notifyOnLeaveRoom();
			owner.notifyTeamVoiceStatusChange();
			owner.removeTeamVoiceNotification();
		}
	}
}
