/*
 * Hides the status bar on a guild dismiss event unless the fragment reports it is in a room; the
 * guild id argument plays no part in the decision.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;
import com.rennonix.ga.service.guild.IGuildEvent;

public class TeamVoiceStatusBarDismissListener implements IGuildEvent.GuildDismissEvent {

    final TeamVoiceStatusBarFragment statusBarFragment;

    public TeamVoiceStatusBarDismissListener(TeamVoiceStatusBarFragment statusBarFragment) {
        this.statusBarFragment = statusBarFragment;
    }

    @Override
    public void onGuildDismiss(long guildId) {
        if (!statusBarFragment.isInRoom2()) {
            statusBarFragment.hideStatusBar();
        }
    }
}
