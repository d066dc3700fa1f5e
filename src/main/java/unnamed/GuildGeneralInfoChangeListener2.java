/*
 * Applies pushed general-info updates for the user's guild to the detail activity and redraws it.
 */
package unnamed;

import com.rennonix.ga.client.guild.info.GuildInfoDetailActivity;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildGeneralInfoChangeListener2 implements IGuildEvent.MyGuildGeneralInfoChangeEvent {
    final GuildInfoDetailActivity activity;

    public GuildGeneralInfoChangeListener2(GuildInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeneralInfoChange(GuildDetailInfo guildInfo) {
        // Null updates or those for another guild id are ignored. Matching ones replace the stored
        // detail before setContent reads it.
        if (guildInfo != null && guildInfo.guildId == activity.guildId) {
            activity.guildInfo = guildInfo;
            activity.setContent();
        }
    }
}
