/*
 * When the guild reports a check-in info change, this reloads that info for the overview fragment.
 * It uses the guild id from the fragment's arguments, and 0 when that extra is missing.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.CheckInOverViewFragment;
import com.rennonix.ga.service.guild.IGuildEvent;

public class CheckInInfoChangeListener implements IGuildEvent.GuildCheckinEvent
{
    final CheckInOverViewFragment fragment;
    
    public CheckInInfoChangeListener(final CheckInOverViewFragment checkInOverViewFragment) {
        this.fragment = checkInOverViewFragment;
    }
    
    @Override
    public void onCheckinInfoChange() {
        CheckInOverViewFragment.loadCheckinInfo(this.fragment, this.fragment.getArguments().getLong("com.rennonix.ga.extra.guildID", 0L));
    }
}
