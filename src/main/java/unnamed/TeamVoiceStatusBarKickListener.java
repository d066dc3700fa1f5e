/*
 * Hides the status bar on a guild kick event unless the fragment reports it is in a room; the
 * guild id argument plays no part.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;
import com.rennonix.ga.service.guild.IGuildEvent;

public class TeamVoiceStatusBarKickListener implements IGuildEvent.GuildKickEvent {

    final TeamVoiceStatusBarFragment statusBarFragment;

    public TeamVoiceStatusBarKickListener(TeamVoiceStatusBarFragment statusBarFragment) {
        this.statusBarFragment = statusBarFragment;
    }

    @Override
    public void onKick(long guildId) {
        if (!statusBarFragment.isInRoom2()) {
            statusBarFragment.hideStatusBar();
        }
    }
}
