/*
 * Reacts to team voice service events on the status bar. A successful join refreshes the bar at
 * once and a failed one shows an error toast. Leaving hides the bar, and a disconnect hides it and
 * offers a dialog to quit or re-enter the room. Member updates queue join and leave notices;
 * errors and talking events are ignored.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;
import com.rennonix.ga.client.widget.base.dialog.TextDialogFragment;
import com.rennonix.ga.service.av.ITeamVoiceEvent;

import java.util.List;

public class TeamVoiceStatusBarEvents implements ITeamVoiceEvent {

    final TeamVoiceStatusBarFragment fragment;

    public TeamVoiceStatusBarEvents(TeamVoiceStatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJoinResult(int result, int channelId) {
        if (result == 0) {
            fragment.refreshStatusBarNow();
        } else if (fragment.getActivity() != null) {
            UiHelper.showToastResString(fragment.getActivity(), R.string.team_voice_enter_error);
        }
    }

    @Override
    public void onLeaveRoom() {
        fragment.hideStatusBar();
    }

    @Override
    public void onError(int errCode, String errDesc) {
    }

    @Override
    public void onDisconnect() {
        fragment.hideStatusBar();
        if (fragment.getActivity() != null) {
            // The dialog's negative button quits the room through QuitRoomClickListener and its
            // positive button rejoins through ReEnterRoomClickListener; it is shown with no tag on
            // the activity's support fragment manager.
            TextDialogFragment textDialogFragment = new TextDialogFragment();
            textDialogFragment.setText(fragment.getString(R.string.team_voice_disconnected_msg));
            textDialogFragment.setNegativeText(fragment.getString(R.string.team_voice_quit_room));
            textDialogFragment.setNegativeListener(new QuitRoomClickListener(this));
            textDialogFragment.setPositiveText(fragment.getString(R.string.team_voice_reenter_room));
            textDialogFragment.setPositiveListener(new ReEnterRoomClickListener(this));
            textDialogFragment.setTitle(fragment.getString(R.string.common_tip));
            textDialogFragment.show(fragment.getActivity().getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onUserUpdate(List<RoomMemberInfo> users, List<RoomMemberInfo> newUsers, List<RoomMemberInfo> leftUsers) {
        fragment.voiceRoomController.enqueueTruncated(NoticeQueue.TYPE_JOIN, newUsers, 9);
        fragment.voiceRoomController.enqueueTruncated(NoticeQueue.TYPE_LEAVE, leftUsers, 9);
    }

    @Override
    public void onSelfBeginTalking() {
    }

    @Override
    public void onSelfEndTalking() {
    }

    @Override
    public void onOtherBeginTalking(RoomMemberInfo roomMemberInfo) {
    }

    @Override
    public void onOtherEndTalking(RoomMemberInfo roomMemberInfo) {
    }
}
