/*
 * Forwards team voice service events to the room fragment. A successful join enters the room;
 * leaving or disconnecting exits it, and errors are ignored. Member updates refresh the member
 * list unless the fragment is paused, and they queue join and leave notices. Every talking start
 * or end refreshes the list.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;
import com.rennonix.ga.service.av.ITeamVoiceEvent;

import java.util.List;

public class TeamVoiceRoomEvents implements ITeamVoiceEvent {

    final TeamVoiceRoomFragment fragment;

    public TeamVoiceRoomEvents(TeamVoiceRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJoinResult(int result, int channelId) {
        // Only result 0 is acted on; any other join result is dropped here.
        if (result == 0) {
            fragment.enterRoom();
        }
    }

    @Override
    public void onLeaveRoom() {
        fragment.exitRoom();
    }

    @Override
    public void onError(int errCode, String errDesc) {
    }

    @Override
    public void onDisconnect() {
        fragment.exitRoom();
    }

    @Override
    public void onUserUpdate(List<RoomMemberInfo> users, List<RoomMemberInfo> newUsers, List<RoomMemberInfo> leftUsers) {
        if (!fragment.isPaused()) {
            fragment.memberList.setUsers(users);
        }
        // Join and leave notices are queued even while the fragment is paused, unlike the list
        // update above.
        fragment.voiceRoomController.enqueueTruncated(NoticeQueue.TYPE_JOIN, newUsers, 9);
        fragment.voiceRoomController.enqueueTruncated(NoticeQueue.TYPE_LEAVE, leftUsers, 9);
    }

    @Override
    public void onSelfBeginTalking() {
        fragment.refreshMemberList();
    }

    @Override
    public void onSelfEndTalking() {
        fragment.refreshMemberList();
    }

    @Override
    public void onOtherBeginTalking(RoomMemberInfo roomMemberInfo) {
        fragment.refreshMemberList();
    }

    @Override
    public void onOtherEndTalking(RoomMemberInfo roomMemberInfo) {
        fragment.refreshMemberList();
    }
}
