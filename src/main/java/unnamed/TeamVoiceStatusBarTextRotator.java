/*
 * Alternates the status bar text while in a room. Each run sends one text to the message handler,
 * flips isActive, and reposts the fragment's refreshTask after 5000 ms.
 */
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
        // When isActive is true the member text is sent, and the next run sends teamVoiceText.
        // Outside a room nothing is sent or rescheduled, so the cycle stops.
        if (this.statusBarFragment.isInRoom2()) {
            String string = this.statusBarFragment.isActive ? this.statusBarFragment.buildMemberText() : this.statusBarFragment.teamVoiceText;
            this.statusBarFragment.isActive = !this.statusBarFragment.isActive;
            Message obtainMessage = this.statusBarFragment.messageHandler.obtainMessage(TeamVoiceStatusBarFragment.getMsgUpdateText(), string);
            this.statusBarFragment.messageHandler.sendMessage(obtainMessage);
            this.statusBarFragment.messageHandler.postDelayed(this.statusBarFragment.refreshTask, 5000L);
        }
    }
}
