/*
 * Listens to team voice room events for ChattingActivity and rechecks its team voice status after
 * a successful join or on leaving the room. Talking, member, disconnect and error events are
 * ignored.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.service.av.ITeamVoiceEvent;

import java.util.List;

public class TeamVoiceEventHandler implements ITeamVoiceEvent {
    final ChattingActivity activity;

    public TeamVoiceEventHandler(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinResult(int result, int role) {
        // Only result 0 counts as a joined room; a failed join leaves the status untouched.
        if (result == 0) {
            activity.checkTeamVoiceStatus();
        }
    }

    @Override
    public void onLeaveRoom() {
        // Leaving rechecks the status with no condition, then logs the event.
        activity.checkTeamVoiceStatus();
        Log.i(activity.tag, "chatting activity event onLeaveRoom");
    }

    @Override
    public void onSelfBeginTalking() {
    }

    @Override
    public void onSelfEndTalking() {
    }

    @Override
    public void onOtherBeginTalking(RoomMemberInfo account) {
    }

    @Override
    public void onOtherEndTalking(RoomMemberInfo account) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onUserUpdate(List<RoomMemberInfo> users, List<RoomMemberInfo> newUsers, List<RoomMemberInfo> leftUsers) {
    }

    @Override
    public void onError(int errorId, String error) {
    }
}
