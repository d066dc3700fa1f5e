/*
 * Decides where team voice entry leads: the room fragment when TeamVoiceService reports a room for
 * this chat's account, the current channel when ChannelService reports one, otherwise a new team
 * voice room.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class TeamVoiceEntryRunnable implements Runnable {
    final ChattingActivity activity;

    public TeamVoiceEntryRunnable(final ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ManagerProxy.getManager(TeamVoiceService.class).isInRoom(activity.account)) {
            activity.showTeamVoiceRoomFragment(true);
        } else if (ManagerProxy.getManager(ChannelService.class).isInChannel()) {
            activity.toChannel();
        } else {
            activity.toTeamVoiceRoom();
        }
    }
}
