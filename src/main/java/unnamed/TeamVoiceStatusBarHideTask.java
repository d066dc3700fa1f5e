/*
 * Runnable that shows the status bar when run, but only if the fragment reports it is in a
 * channel; otherwise it does nothing.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;

public class TeamVoiceStatusBarHideTask implements Runnable {

    final TeamVoiceStatusBarFragment fragment;

    public TeamVoiceStatusBarHideTask(TeamVoiceStatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isInChannel2()) {
            fragment.showBar();
        }
    }
}
