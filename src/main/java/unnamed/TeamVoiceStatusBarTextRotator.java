package unnamed;

import android.os.Message;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;

public class TeamVoiceStatusBarTextRotator implements Runnable {

    final TeamVoiceStatusBarFragment statusBarFragment;

    public TeamVoiceStatusBarTextRotator(TeamVoiceStatusBarFragment statusBarFragment) {
        this.statusBarFragment = statusBarFragment;
    }

    @Override
    public void run() {
        // Outside a room nothing is sent or posted, so this run schedules no further refresh.
        if (this.statusBarFragment.isInRoom2()) {
            // The text is picked from the state before the flip below, so successive runs
            // alternate between the member text and the team voice text.
            String string = TeamVoiceStatusBarFragment.isActiveState(this.statusBarFragment) ? TeamVoiceStatusBarFragment.buildMemberText(this.statusBarFragment) : TeamVoiceStatusBarFragment.getTeamVoiceText(this.statusBarFragment);
            TeamVoiceStatusBarFragment.setActive(this.statusBarFragment, !TeamVoiceStatusBarFragment.isActiveState(this.statusBarFragment));
            Message obtainMessage = TeamVoiceStatusBarFragment.getMessageHandler(this.statusBarFragment).obtainMessage(TeamVoiceStatusBarFragment.getMsgUpdateText(), string);
            TeamVoiceStatusBarFragment.getMessageHandler(this.statusBarFragment).sendMessage(obtainMessage);
            // Posts the refresh task again after 5000 ms.
            TeamVoiceStatusBarFragment.getMessageHandler(this.statusBarFragment).postDelayed(TeamVoiceStatusBarFragment.getRefreshTask(this.statusBarFragment), 5000L);
        }
    }
}
