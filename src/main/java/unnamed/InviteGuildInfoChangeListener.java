/*
 * Refreshes the invite activity's input field whenever the user's guild general info changes.
 */
package unnamed;

import com.rennonix.ga.client.guild.invite.ActivityInviteJoinGuild;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

public class InviteGuildInfoChangeListener implements IGuildEvent.MyGuildGeneralInfoChangeEvent {
    final ActivityInviteJoinGuild activity;

    public InviteGuildInfoChangeListener(ActivityInviteJoinGuild inviteJoinGuild) {
        this.activity = inviteJoinGuild;
    }

    @Override
    public void onGeneralInfoChange(GuildDetailInfo guildInfo) {
        // The pushed info is unused and no guild id filter is applied, so every change triggers
        // the update.
        activity.updateInputField();
    }
}
