/*
 * Applies pushed extra-info updates for the user's guild to the detail activity and redraws it.
 */
package unnamed;

import com.rennonix.ga.client.guild.info.GuildInfoDetailActivity;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildExtraInfoChangeListener implements IGuildEvent.MyGuildExtraInfoChangeEvent {
    final GuildInfoDetailActivity activity;

    public GuildExtraInfoChangeListener(GuildInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExtraInfoChange(GuildDetailInfo guildInfo) {
        // Null updates and updates for another guild id are dropped, so the activity reacts only
        // to its own guild.
        if (guildInfo != null && guildInfo.guildId == activity.guildId) {
            activity.guildInfo = guildInfo;
            activity.setContent();
        }
    }
}
